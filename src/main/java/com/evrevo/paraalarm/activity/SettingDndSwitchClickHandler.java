/*
 * Forwards a click on the do-not-disturb switch of the settings screen to onDndSwitchClick. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingDndSwitchClickHandler extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingDndSwitchClickHandler(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity settingActivity) {
        this.binder = settingActivity$$ViewBinder;
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDndSwitchClick();
    }
}
