/*
 * Debounced click handler that calls SettingActivity.onServiceClick. ButterKnife's base class
 * drops rapid repeat clicks, and the binder field is not read.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingServiceClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingServiceClickListener(SettingActivity$$ViewBinder binder,
      SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onServiceClick();
  }
}
