/*
 * Closes the main activity's drawer when the timer it subscribes to emits; the emitted value is
 * ignored.
 */
package com.evrevo.paraalarm.activity;

import rx.functions.Action1;

class MainTimerSubscriber implements Action1<Long> {
    final MainActivity activity;

    MainTimerSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onTimerTick(Long aLong) {
        this.activity.closeDrawer();
    }

    @Override
    public void call(Long tick) {
        onTimerTick(tick);
    }
}
