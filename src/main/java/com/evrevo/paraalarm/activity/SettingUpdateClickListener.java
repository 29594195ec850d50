/*
 * Debounced click handler that calls SettingActivity.onUpdateClick. ButterKnife's base class drops
 * rapid repeat clicks, and the binder field is not read.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingUpdateClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingUpdateClickListener(SettingActivity$$ViewBinder binder,
      SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onUpdateClick();
  }
}
