/*
 * Debounced Butter Knife click listener created with the job conditions binder and fragment. It
 * ignores the view argument and calls JobConditionsFragment.onStatusErrorClick for each click that
 * passes the debounce.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JobStatusErrorClickListener extends DebouncingOnClickListener {
  private final JobConditionsFragment$$ViewBinder binder;
  private final JobConditionsFragment fragment;

  JobStatusErrorClickListener(JobConditionsFragment$$ViewBinder binder, JobConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onStatusErrorClick();
  }
}
