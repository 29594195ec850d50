/*
 * Key listener on the search text box that treats Enter as a search. On key down it hides the soft
 * keyboard if the input method is active, then runs onSearchBtnClick.
 */
package com.evrevo.paraalarm.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
  private final SearchFragment fragment;

  SearchKeyListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean consumed = false;
    // Only ACTION_DOWN counts, so one Enter press searches once. Key-up events and other keys
    // return false and go on to the edit text.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
      InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
      }
      consumed = true;
      fragment.onSearchBtnClick();
    }
    return consumed;
  }
}
