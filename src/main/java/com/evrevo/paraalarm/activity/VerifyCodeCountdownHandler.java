/*
 * Handler that advances the verify-code countdown. Each message shows the remaining seconds
 * followed by a suffix string, then decrements countdownSeconds.
 */
package com.evrevo.paraalarm.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evrevo.paraalarm.R;

/**
 * 验证码倒计时
 */
class VerifyCodeCountdownHandler extends Handler {

    final ForgetPhonePasswordActivity activity;

    VerifyCodeCountdownHandler(ForgetPhonePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // At zero the timer is cancelled and the request-code view replaces the countdown text.
        // The text is still set and the counter still decremented after that. For example,
        // starting from 3 the label shows 3, 2, 1, 0, and then stops.
        if (activity.countdownSeconds == 0) {
            activity.countdownTimer.cancel();
            activity.verifyCodeTimeTV.setVisibility(View.GONE);
            activity.requestVerifyCodeView.setVisibility(View.VISIBLE);
        }
        activity.verifyCodeTimeTV.setText(
            activity.countdownSeconds + activity.getString(R.string.forget_phone_password_time)
        );
        activity.countdownSeconds--;
    }
}
