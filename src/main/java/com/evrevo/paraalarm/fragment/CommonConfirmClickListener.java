/*
 * Debounced Butter Knife click listener holding the dialog's view binder and fragment. It ignores
 * the clicked view and calls CommonDialogFragment.onConfirmClick for each click that passes the
 * debounce.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommonConfirmClickListener extends DebouncingOnClickListener {
  private final CommonDialogFragment$$ViewBinder binder;
  private final CommonDialogFragment fragment;

  CommonConfirmClickListener(CommonDialogFragment$$ViewBinder binder, CommonDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onConfirmClick();
  }
}
