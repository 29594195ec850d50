package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * Not debounced: every retry click runs openDndPage again.
 */
class SettingRetryClickListener implements View.OnClickListener {
  final SettingActivity activity;

  SettingRetryClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openDndPage();
  }
}
