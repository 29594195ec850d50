/*
 * Closes SettingActivity on click by calling finish, with no debouncing.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class SettingFinishClickListener implements View.OnClickListener {
  final SettingActivity activity;

  SettingFinishClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
