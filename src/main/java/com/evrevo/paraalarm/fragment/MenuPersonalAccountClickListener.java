/*
 * Debounced Butter Knife click listener created with the menu binder and fragment. It ignores the
 * view argument and forwards accepted clicks to MenuFragment.onPersonalAccountClick.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuPersonalAccountClickListener extends DebouncingOnClickListener {
  private final MenuFragment$$ViewBinder binder;
  private final MenuFragment fragment;

  MenuPersonalAccountClickListener(MenuFragment$$ViewBinder binder, MenuFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onPersonalAccountClick();
  }
}
