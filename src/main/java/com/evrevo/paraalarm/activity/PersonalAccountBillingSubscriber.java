/*
 * Shows the account's time balance and then starts loading the recent data, so the two requests
 * run one after the other.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.AccountBilling;

class PersonalAccountBillingSubscriber extends rx.Subscriber {
    final PersonalAccountActivity activity;

    PersonalAccountBillingSubscriber(PersonalAccountActivity personalAccountActivity) {
        this.activity = personalAccountActivity;
    }

    public void showBalance(AccountBilling accountBilling) {
        // Balance is in seconds, shown in hours
        this.activity.mBalanceTV.setText(CommonUtils.formatTwoDecimals(accountBilling.getTimeBalance() / 3600.0f));
        this.activity.loadRecentData();
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "onCompleted1");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "onError1:" + e.toString());
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
        // On failure the recent-data load is never started, so the state views are hidden here. On
        // success they are left for the later load.
        this.activity.hideStateViews();
    }

    @Override
    public void onNext(Object accountBilling) {
        showBalance((AccountBilling) accountBilling);
    }
}
