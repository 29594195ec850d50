package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * Clicking discards the change and posts the initial range through postInitialRange.
 */
class DndCancelClickListener implements View.OnClickListener {
  final DndActivity activity;

  DndCancelClickListener(DndActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.postInitialRange();
  }
}
