/*
 * Switches editing to the start time. It sets startSelected, refreshes the highlight and moves the
 * hour and minute pickers to the stored startHour and startMinute, so editing begins from the
 * saved value.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class DndStartTimeClickListener implements View.OnClickListener {
  final DndActivity activity;

  DndStartTimeClickListener(DndActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.startSelected = true;
    activity.highlightSelectedTime();
    activity.hourPV.setSelectedItem(activity.startHour);
    activity.minutePV.setSelectedItem(activity.startMinute);
  }
}
