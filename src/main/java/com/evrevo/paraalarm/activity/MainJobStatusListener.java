/*
 * Passes a job status clicked in the job adapter to the main activity, which shows a dialog for
 * that status.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.adapter.JobStatusListener;
import com.evrevo.paraalarm.model.JobStatus;

class MainJobStatusListener implements JobStatusListener {
    final MainActivity activity;

    MainJobStatusListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onJobStatusClick(JobStatus status) {
        this.activity.showJobDialog(status);
    }
}
