/*
 * Debounced click listener that SearchFragment's view binder attaches to the delete button. Each
 * accepted click calls SearchFragment.onDeleteBtnClick, ignoring the view.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchDeleteClickListener extends DebouncingOnClickListener {
  private final SearchFragment$$ViewBinder binder;
  private final SearchFragment fragment;

  SearchDeleteClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDeleteBtnClick();
  }
}
