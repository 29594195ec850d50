/*
 * Keeps its SettingActivity and passes each click straight to openDndPage; the clicked view is not
 * inspected.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * Not debounced: every click runs openDndPage again.
 */
class SettingDndTimeClickListener implements View.OnClickListener {
  final SettingActivity activity;

  SettingDndTimeClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openDndPage();
  }
}
