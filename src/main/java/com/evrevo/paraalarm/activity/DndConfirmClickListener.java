/*
 * Holds the owning DndActivity and forwards each click to it with no checks of its own; the
 * clicked view is ignored.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * Clicking submits the chosen range through submitTimeRange.
 */
class DndConfirmClickListener implements View.OnClickListener {
  final DndActivity activity;

  DndConfirmClickListener(DndActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.submitTimeRange();
  }
}
