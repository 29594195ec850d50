/*
 * Forwards a click on the message control to the main activity's onMessageClick. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMessageClickHandler extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainMessageClickHandler(MainActivity$$ViewBinder mainActivity$$ViewBinder, MainActivity mainActivity) {
        this.binder = mainActivity$$ViewBinder;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onMessageClick();
    }
}
