/*
 * Receives the result of the cancel command on the main thread. Rx ends with exactly one of
 * onCompleted or onError, and both call the owner's onActionEnd when a callback is set. Only
 * completion posts JobRefreshEvent; an error goes to ErrorHandler together with the owner's
 * activity.
 */
package com.evrevo.paraalarm.widget;

import com.evrevo.paraalarm.bean.JobRefreshEvent;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.EventBus;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

/**
 * A cancelled job makes every list and detail reload through JobRefreshEvent.
 */
class JobCancelSubscriber extends Subscriber<String> {

    final JobCancelDialog owner;

    JobCancelSubscriber(JobCancelDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        Logger.info(JobCancelDialog.class.getName(), "onCompleted");
        if (owner.listener != null) {
            owner.listener.onActionEnd();
        }
        // Posted after onActionEnd, so the caller's end handling runs before any reload.
        EventBus.getInstance().post(new JobRefreshEvent());
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.getInstance().handleThrowable(e, owner.activity);
        if (owner.listener != null) {
            owner.listener.onActionEnd();
        }
    }

    @Override
    public void onNext(String s) {
        // The reply text is only logged, never checked.
        Logger.info(JobCancelDialog.class.getName(), "onNext");
    }
}
