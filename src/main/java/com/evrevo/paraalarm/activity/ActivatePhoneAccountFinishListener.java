/*
 * Click listener that closes the activate-phone-account page by calling finish() on the activity
 * it was built with, whatever view was clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

/**
 * 点击后关闭页面
 */
class ActivatePhoneAccountFinishListener implements View.OnClickListener {

    final ActivatePhoneAccountActivity activity;

    ActivatePhoneAccountFinishListener(ActivatePhoneAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
