/*
 * Switches the do-not-disturb time picker to the end time: it clears the start flag, re-highlights
 * the selection, then moves both pickers to the stored end hour and minute.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * 点击后切换到结束时间
 */
class DndEndTimeClickListener implements View.OnClickListener {

    final DndActivity activity;

    DndEndTimeClickListener(DndActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSelected = false;
        activity.highlightSelectedTime();
        activity.hourPV.setSelectedItem(activity.endHour);
        activity.minutePV.setSelectedItem(activity.endMinute);
    }
}
