package com.evrevo.paraalarm.adapter;

import com.evrevo.paraalarm.model.JobStatus;

/**
 * Called when a job row's cancel action is tapped.
 */
public interface JobStatusListener {
    void onJobStatusClick(JobStatus status);
}
