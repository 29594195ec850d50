package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.JobRefreshEvent;

import rx.functions.Action1;

/**
 * 收到刷新事件时重新加载作业详情
 */
class JobDetailRefreshAction implements Action1<Object> {

    final JobDetailActivity activity;

    JobDetailRefreshAction(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // Other event types on the shared stream are ignored. A JobRefreshEvent reloads the same way
        // pull-to-refresh does.
        if (object instanceof JobRefreshEvent) {
            activity.hasLoadedJob = false;
            activity.hasLoadedHistory = false;
            activity.loadJobDetail();
            activity.loadJobHistory();
        }
    }
}
