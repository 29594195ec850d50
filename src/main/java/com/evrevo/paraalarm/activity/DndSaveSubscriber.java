/*
 * Receives the result of saving the do-not-disturb times. On a value it closes the DnD page and
 * then posts the KeyValue it was built with on the app event bus. On error it passes the throwable
 * and the activity to the error handler.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.KeyValue;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.EventBus;

import rx.Subscriber;

/**
 * 保存免打扰时间
 */
class DndSaveSubscriber extends Subscriber {

    final DndActivity activity;
    final KeyValue event;

    DndSaveSubscriber(DndActivity activity, KeyValue event) {
        super();
        this.activity = activity;
        this.event = event;
    }

    /**
     * The Boolean itself is never inspected, so any emitted value, even false, closes the page and
     * posts the event.
     */
    public void onSaveSuccess(Boolean response) {
        activity.finish();
        EventBus.getInstance().post(event);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.getInstance().handleThrowable(e, activity);
    }

    @Override
    public void onNext(Object response) {
        onSaveSuccess((Boolean) response);
    }
}
