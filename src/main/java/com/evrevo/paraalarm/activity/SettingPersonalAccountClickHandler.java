/*
 * Forwards a click on the personal account entry of the settings screen to onPersonalAccountClick.
 * The debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingPersonalAccountClickHandler extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingPersonalAccountClickHandler(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity settingActivity) {
        this.binder = settingActivity$$ViewBinder;
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPersonalAccountClick();
    }
}
