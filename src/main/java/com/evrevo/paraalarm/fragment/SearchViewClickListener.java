/*
 * Click handler on SearchFragment's root view. When the search view is not visible, it hides the
 * hint and shows the search view; a click while the search view is visible changes nothing.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

class SearchViewClickListener implements View.OnClickListener {
  private final SearchFragment fragment;

  SearchViewClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    boolean isShowing = fragment.searchView.getVisibility() == View.VISIBLE;
    if (!isShowing) {
      fragment.searchHintView.setVisibility(View.GONE);
      fragment.searchView.setVisibility(View.VISIBLE);
    }
  }
}
