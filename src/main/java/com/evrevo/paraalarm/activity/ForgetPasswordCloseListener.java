/*
 * Click listener that closes the forget-password page by calling finish() on the activity it
 * holds, whatever view was clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * 点击后关闭页面
 */
class ForgetPasswordCloseListener implements View.OnClickListener {

    final ForgetPhonePasswordActivity activity;

    ForgetPasswordCloseListener(ForgetPhonePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
