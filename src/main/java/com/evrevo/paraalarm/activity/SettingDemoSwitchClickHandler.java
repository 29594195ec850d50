/*
 * Forwards a click on the demo-data switch of the settings screen to onDemoDataSwitchClick. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingDemoSwitchClickHandler extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingDemoSwitchClickHandler(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity settingActivity) {
        this.binder = settingActivity$$ViewBinder;
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDemoDataSwitchClick();
    }
}
