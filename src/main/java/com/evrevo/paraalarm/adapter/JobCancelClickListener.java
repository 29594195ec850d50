package com.evrevo.paraalarm.adapter;

import android.view.View;

import com.evrevo.paraalarm.model.JobStatus;

/**
 * Hands the row's job to the adapter's listener when the row's cancel action is tapped.
 */
class JobCancelClickListener implements View.OnClickListener {
    final JobStatusAdapter adapter;
    final JobStatus job;

    JobCancelClickListener(JobStatusAdapter adapter, JobStatus job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onJobStatusClick(job);
        }
    }
}
