/*
 * Debounced click listener that SearchFragment's view binder attaches to the search button. Each
 * accepted click calls SearchFragment.onSearchBtnClick, ignoring the view.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchBtnClickListener extends DebouncingOnClickListener {
  private final SearchFragment$$ViewBinder binder;
  private final SearchFragment fragment;

  SearchBtnClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSearchBtnClick();
  }
}
