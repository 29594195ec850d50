/*
 * On each timer tick, clears the main activity's back-press counter; the tick value itself is not
 * used.
 */
package com.evrevo.paraalarm.activity;

import rx.functions.Action1;

class MainTickResetSubscriber implements Action1<Long> {
    final MainActivity activity;

    MainTickResetSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void resetBackPressCount(Long aLong) {
        this.activity.backPressCount = 0;
    }

    @Override
    public void call(Long tick) {
        resetBackPressCount(tick);
    }
}
