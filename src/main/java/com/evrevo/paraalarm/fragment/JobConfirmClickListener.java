/*
 * Debounced Butter Knife click listener created with the job conditions binder and fragment. It
 * ignores the view argument and forwards accepted clicks to JobConditionsFragment.onConfirmClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JobConfirmClickListener extends DebouncingOnClickListener {
  private final JobConditionsFragment$$ViewBinder binder;
  private final JobConditionsFragment fragment;

  JobConfirmClickListener(JobConditionsFragment$$ViewBinder binder, JobConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onConfirmClick();
  }
}
