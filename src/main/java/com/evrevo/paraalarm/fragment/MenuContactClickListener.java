/*
 * Debounced Butter Knife click listener holding the menu binder and fragment. It ignores the
 * clicked view and forwards accepted clicks to MenuFragment.onContactClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuContactClickListener extends DebouncingOnClickListener {
  private final MenuFragment$$ViewBinder binder;
  private final MenuFragment fragment;

  MenuContactClickListener(MenuFragment$$ViewBinder binder, MenuFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onContactClick();
  }
}
