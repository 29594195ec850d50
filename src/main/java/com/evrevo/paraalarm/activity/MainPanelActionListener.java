/*
 * Shows the main activity's loading dialog when a job action starts and dismisses it when the
 * action ends.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.widget.JobActionCallback;

class MainPanelActionListener implements JobActionCallback {
    final MainActivity activity;

    MainPanelActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActionStart() {
        this.activity.showLoadingDialog();
    }

    @Override
    public void onActionEnd() {
        this.activity.dismissLoadingDialog();
    }
}
