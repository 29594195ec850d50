/*
 * Debounced Butter Knife click listener holding the job conditions binder and fragment. It ignores
 * the clicked view and calls JobConditionsFragment.onStatusDoneClick for each click that passes
 * the debounce.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JobStatusDoneClickListener extends DebouncingOnClickListener {
  private final JobConditionsFragment$$ViewBinder binder;
  private final JobConditionsFragment fragment;

  JobStatusDoneClickListener(JobConditionsFragment$$ViewBinder binder, JobConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onStatusDoneClick();
  }
}
