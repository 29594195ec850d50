/*
 * Passes the raw result string to the activity's parseChartData. The state views are hidden when
 * the request completes or fails.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

class PersonalAccountResultSubscriber extends rx.Subscriber {
    final PersonalAccountActivity activity;

    PersonalAccountResultSubscriber(PersonalAccountActivity personalAccountActivity) {
        this.activity = personalAccountActivity;
    }

    public void showChartData(String result) {
        this.activity.parseChartData(result);
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "onCompleted2");
        this.activity.hideStateViews();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "onError2:" + e.toString());
        // The error is reported before the state views are hidden, so the screen leaves its
        // loading state on failure too.
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
        this.activity.hideStateViews();
    }

    @Override
    public void onNext(Object result) {
        showChartData((String) result);
    }
}
