/*
 * Debounced click handler that calls SettingActivity.onModifyPasswordClick. ButterKnife's base
 * class filters rapid repeat clicks, and the binder reference is kept but never read.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingModifyPasswordClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingModifyPasswordClickListener(SettingActivity$$ViewBinder binder,
      SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onModifyPasswordClick();
  }
}
