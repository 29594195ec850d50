package com.evrevo.paraalarm.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrevo.paraalarm.util.CommonUtils;

/**
 * A phone number as user name switches the login to the phone account request.
 */
class LoginUserNameWatcher implements TextWatcher {
  final LoginActivity activity;

  LoginUserNameWatcher(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // do nothing
  }

  @Override public void afterTextChanged(Editable s) {
    activity.isCodeLoginMode = CommonUtils.isPhoneNumber(s.toString());
  }
}
