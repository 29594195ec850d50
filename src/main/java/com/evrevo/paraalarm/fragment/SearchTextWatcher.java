package com.evrevo.paraalarm.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's keyword equal to the typed text.
 */
class SearchTextWatcher implements TextWatcher {
  final SearchFragment fragment;

  SearchTextWatcher(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // do nothing
  }

  @Override public void afterTextChanged(Editable s) {
    fragment.keyword = s.toString();
  }
}
