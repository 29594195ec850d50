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
    public void onConfirm() {
        // Confirm shows the loading dialog. Cancel dismisses it without any request.
        activity.showLoadingDialog();
    }

    @Override
    public void onCancel() {
        activity.dismissLoadingDialog();
    }
}
