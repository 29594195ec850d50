/*
 * Timer task that, on each tick, sends a message with what = 1 to the activity's countdown
 * handler. The view updates then run on the handler's looper thread, not the Timer thread.
 */
package com.evrevo.paraalarm.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 验证码倒计时
 */
class VerifyCodeCountdownTask extends TimerTask {

    final ForgetPhonePasswordActivity activity;

    VerifyCodeCountdownTask(ForgetPhonePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.countdownHandler.sendMessage(message);
    }
}
