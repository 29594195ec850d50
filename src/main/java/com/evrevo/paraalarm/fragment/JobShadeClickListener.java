/*
 * Debounced Butter Knife click listener holding the job conditions binder and fragment. It ignores
 * the clicked view and forwards accepted clicks to JobConditionsFragment.onShadeClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JobShadeClickListener extends DebouncingOnClickListener {
  private final JobConditionsFragment$$ViewBinder binder;
  private final JobConditionsFragment fragment;

  JobShadeClickListener(JobConditionsFragment$$ViewBinder binder, JobConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShadeClick();
  }
}
