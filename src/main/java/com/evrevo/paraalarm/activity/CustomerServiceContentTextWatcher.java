/*
 * After each edit, sets the activity's counter label to maxWordCount minus the text length, using
 * the customer_service_activity_desc_wordcount format; the before and on-change hooks do nothing.
 */
package com.evrevo.paraalarm.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrevo.paraalarm.R;

/**
 * Shows how many characters of the description are left.
 */
class CustomerServiceContentTextWatcher implements TextWatcher {
  final CustomerServiceActivity activity;

  CustomerServiceContentTextWatcher(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // do nothing
  }

  @Override public void afterTextChanged(Editable s) {
    // For example, a limit of 200 with 35 characters typed shows 165; text longer than the limit
    // gives a negative number.
    activity.wordCountTV.setText(activity.getString(R.string.customer_service_activity_desc_wordcount,
        activity.maxWordCount - s.length()));
  }
}
