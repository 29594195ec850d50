/*
 * Receives the account list for the main screen and stores it both app-wide and in the menu
 * fragment. Jobs are loaded only after the account stream completes. Under the Rx contract, onNext
 * runs for each emitted list, and then onCompleted or onError ends the stream.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.Account;

import java.util.List;

class MainAccountsSubscriber extends rx.Subscriber {
    final MainActivity activity;

    MainAccountsSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each emitted list replaces both the app's stored accounts and the menu's, so the last
     * emission wins.
     */
    public void saveAndShowAccounts(List<Account> list) {
        ParaAlarmApp.getInstance().setAccounts(list);
        this.activity.menuFragment.setAccounts(list);
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "loadAccounts---" + " onCompleted:");
        // canLoad is set before loadJobs is called, so the flag is already true when job loading
        // starts.
        this.activity.canLoad = true;
        this.activity.loadJobs();
    }

    @Override
    public void onError(Throwable e) {
        // On error, jobs are not loaded; the next refresh, search or filter change loads the accounts
        // again, and then the jobs.
        this.activity.accountsFailed = true;
        // Ends the pull-to-refresh spinner and the state views, so the screen is not left waiting
        // for jobs that will not load.
        this.activity.mRefreshView.setRefreshing(false);
        this.activity.hideStateViews();
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
        Logger.error(this.activity.activityName, "loadAccounts---" + " onError:" + e.toString());
    }

    @Override
    public void onNext(Object accounts) {
        saveAndShowAccounts((List) accounts);
    }
}
