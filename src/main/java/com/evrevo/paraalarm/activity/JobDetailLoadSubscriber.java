package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.model.JobDetail;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

/**
 * 加载作业信息
 */
class JobDetailLoadSubscriber extends Subscriber {

    final JobDetailActivity activity;

    JobDetailLoadSubscriber(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onDetailLoaded(JobDetail response) {
        activity.jobDetail = response;
    }

    @Override
    public void onCompleted() {
        // The error message is requested only after the detail completes, so the two loads run in
        // sequence.
        Logger.info(activity.activityName, "load 1 onCompleted");
        activity.loadJobErrorMessage();
    }

    @Override
    public void onError(Throwable e) {
        // On failure the job side is marked done and the error-message request is never started.
        activity.hasLoadedJob = true;
        Logger.error(activity.activityName, "load 1 onError:" + e.toString());
        activity.hideStateViews();
        ErrorHandler.getInstance().handleThrowable(e, activity);
    }

    @Override
    public void onNext(Object response) {
        onDetailLoaded((JobDetail) response);
    }
}
