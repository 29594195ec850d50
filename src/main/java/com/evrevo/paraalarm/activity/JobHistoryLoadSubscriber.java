/*
 * Receives the job history list, the second of the job detail page's loads. The list replaces
 * activity.jobHistories. Completion sets hasLoadedHistory and asks refreshIfReady to draw. An
 * error also sets the flag, hides the state views and passes the throwable to the error handler.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.model.JobHistory;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import java.util.List;

import rx.Subscriber;

/**
 * 加载作业历史
 */
class JobHistoryLoadSubscriber extends Subscriber {

    final JobDetailActivity activity;

    JobHistoryLoadSubscriber(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onHistoryLoaded(List<JobHistory> response) {
        activity.jobHistories = response;
    }

    @Override
    public void onCompleted() {
        activity.hasLoadedHistory = true;
        Logger.info(activity.activityName, "load 2 onCompleted");
        activity.refreshIfReady();
    }

    @Override
    public void onError(Throwable e) {
        activity.hasLoadedHistory = true;
        Logger.error(activity.activityName, "load 2 onError:" + e.toString());
        activity.hideStateViews();
        ErrorHandler.getInstance().handleThrowable(e, activity);
    }

    @Override
    public void onNext(Object response) {
        // The cast is unchecked, so only a List value is expected from the history request.
        onHistoryLoaded((List<JobHistory>) response);
    }
}
