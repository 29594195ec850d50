/*
 * Fills the related-accounts adapter with a loaded list. The state views are hidden once the load
 * ends, whether it completes or fails.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.RelateSccAccount;

import java.util.ArrayList;

class MyAccountsSubscriber extends rx.Subscriber {
    final MyAccountsActivity activity;

    MyAccountsSubscriber(MyAccountsActivity myAccountsActivity) {
        this.activity = myAccountsActivity;
    }

    public void showRelatedAccounts(ArrayList<RelateSccAccount> relateAccounts) {
        // The adapter is notified after its accounts are replaced; without that, the list keeps
        // showing the old rows.
        this.activity.relateAdapter.setAccounts(relateAccounts);
        this.activity.relateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "onCompleted");
        this.activity.hideStateViews();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "onError:" + e.toString());
        // The error is reported before the state views are hidden, and both steps run on every
        // failure.
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
        this.activity.hideStateViews();
    }

    @Override
    public void onNext(Object relateAccounts) {
        showRelatedAccounts((ArrayList) relateAccounts);
    }
}
