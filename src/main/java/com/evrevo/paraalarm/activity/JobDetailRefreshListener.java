/*
 * Pull-to-refresh handler for the job detail page. It clears both loaded flags before starting the
 * detail and history loads, so refreshIfReady waits again until both subscribers have set their
 * flags.
 */
package com.evrevo.paraalarm.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听器
 */
class JobDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final JobDetailActivity activity;

    JobDetailRefreshListener(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hasLoadedJob = false;
        activity.hasLoadedHistory = false;
        activity.loadJobDetail();
        activity.loadJobHistory();
    }
}
