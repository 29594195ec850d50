/*
 * Shows the unread message count as a badge on the main screen. The badge is hidden when the count
 * is zero or negative, or when the request fails.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import com.evrevo.paraalarm.util.Logger;

class MainMessageCountSubscriber extends rx.Subscriber {
    final MainActivity activity;

    MainMessageCountSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void showMessageCount(Integer count) {
        if (count > 0) {
            this.activity.messageNumberView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display: 150 shows "99+", while 42 shows "42".
            if (count > 99) {
                this.activity.messageNumberTV.setText("99+");
            } else {
                this.activity.messageNumberTV.setText("" + count);
            }
        } else {
            this.activity.messageNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed count hides the badge instead of leaving a stale number; the error is only
        // logged.
        this.activity.messageNumberView.setVisibility(View.GONE);
        Logger.error(this.activity.activityName, e.toString() + "-----" + e);
    }

    @Override
    public void onNext(Object count) {
        showMessageCount((Integer) count);
    }
}
