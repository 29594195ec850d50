/*
 * Checks the mobile number field after each edit with CommonUtils.isPhoneNumber. That single
 * result decides both whether the wrong-number hint is shown and whether submit is enabled, so the
 * two always change together.
 */
package com.evrevo.paraalarm.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evrevo.paraalarm.util.CommonUtils;

class CustomerServiceMobileTextWatcher implements TextWatcher {
  final CustomerServiceActivity activity;

  CustomerServiceMobileTextWatcher(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // do nothing
  }

  /**
   * Only this callback does work, so the whole edited text is validated each time rather than the
   * changed range.
   */
  @Override public void afterTextChanged(Editable s) {
    if (CommonUtils.isPhoneNumber(s.toString())) {
      activity.mobileNumberWrongHintTV.setVisibility(View.GONE);
      activity.setSubmitEnabled(true);
    } else {
      activity.mobileNumberWrongHintTV.setVisibility(View.VISIBLE);
      activity.setSubmitEnabled(false);
    }
  }
}
