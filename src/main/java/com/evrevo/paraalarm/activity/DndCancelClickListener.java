package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * Clicking stores the default range through saveDefaultRange.
 */
class DndCancelClickListener implements View.OnClickListener {
  final DndActivity activity;

  DndCancelClickListener(DndActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.saveDefaultRange();
  }
}
