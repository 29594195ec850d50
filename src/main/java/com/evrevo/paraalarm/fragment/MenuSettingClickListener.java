/*
 * Debounced Butter Knife click listener holding the menu binder and fragment. It ignores the
 * clicked view and forwards accepted clicks to MenuFragment.onSettingClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuSettingClickListener extends DebouncingOnClickListener {
  private final MenuFragment$$ViewBinder binder;
  private final MenuFragment fragment;

  MenuSettingClickListener(MenuFragment$$ViewBinder binder, MenuFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSettingClick();
  }
}
