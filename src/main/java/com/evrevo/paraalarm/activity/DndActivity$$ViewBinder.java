/*
 * Wires DndActivity's time-range views into its fields and releases them again. bind looks up all
 * eight views by resource id in the given source and casts six of them to their field types.
 * unbind sets the same eight fields back to null so the activity stops holding the views.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class DndActivity$$ViewBinder<T extends DndActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if the layout lacks an id, and castView fails if the view
   * has the wrong type; in both cases the quoted field name appears in the message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dnd_start_time, "field 'startTimeV'");
    target.startTimeV = view;
    view = finder.findRequiredView(source, R.id.dnd_end_time, "field 'endTimeV'");
    target.endTimeV = view;
    view = finder.findRequiredView(source, R.id.dnd_start_time_hour, "field 'startTimeHourTV'");
    target.startTimeHourTV = finder.castView(view, R.id.dnd_start_time_hour, "field 'startTimeHourTV'");
    view = finder.findRequiredView(source, R.id.dnd_start_time_minute, "field 'startTimeMinuteTV'");
    target.startTimeMinuteTV = finder.castView(view, R.id.dnd_start_time_minute, "field 'startTimeMinuteTV'");
    view = finder.findRequiredView(source, R.id.dnd_end_time_hour, "field 'endTimeHourTV'");
    target.endTimeHourTV = finder.castView(view, R.id.dnd_end_time_hour, "field 'endTimeHourTV'");
    view = finder.findRequiredView(source, R.id.dnd_end_time_minute, "field 'endTimeMinuteTV'");
    target.endTimeMinuteTV = finder.castView(view, R.id.dnd_end_time_minute, "field 'endTimeMinuteTV'");
    view = finder.findRequiredView(source, R.id.hour_pv, "field 'hourPV'");
    target.hourPV = finder.castView(view, R.id.hour_pv, "field 'hourPV'");
    view = finder.findRequiredView(source, R.id.minute_pv, "field 'minutePV'");
    target.minutePV = finder.castView(view, R.id.minute_pv, "field 'minutePV'");
  }

  /**
   * Clears exactly the fields that bind set, so they must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.startTimeV = null;
    target.endTimeV = null;
    target.startTimeHourTV = null;
    target.startTimeMinuteTV = null;
    target.endTimeHourTV = null;
    target.endTimeMinuteTV = null;
    target.hourPV = null;
    target.minutePV = null;
  }
}
