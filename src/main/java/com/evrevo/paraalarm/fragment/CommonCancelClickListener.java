/*
 * Debounced Butter Knife click listener built with the dialog's view binder and fragment. It
 * ignores the clicked view and forwards each accepted click to CommonDialogFragment.onCancleClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommonCancelClickListener extends DebouncingOnClickListener {
  private final CommonDialogFragment$$ViewBinder binder;
  private final CommonDialogFragment fragment;

  CommonCancelClickListener(CommonDialogFragment$$ViewBinder binder, CommonDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancleClick();
  }
}
