/*
 * Callback handed to a job action widget. It shows the job detail page's loading dialog when an
 * action starts and dismisses it when the action ends, so the two calls must come in pairs.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.widget.JobActionCallback;

/**
 * 显示/隐藏加载框
 */
class JobDetailActionListener implements JobActionCallback {

    final JobDetailActivity activity;

    JobDetailActionListener(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onActionStart() {
        // The loading dialog shows while the cancel request runs.
        activity.showLoadingDialog();
    }

    @Override
    public void onActionEnd() {
        activity.dismissLoadingDialog();
    }
}
