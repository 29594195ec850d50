/*
 * Receives the result of sending a phone verification code. The emitted string is ignored,
 * completion logs the target phone number, and an error is passed to the error handler with the
 * activity.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

/**
 * 发送手机验证码
 */
class VerifyCodeSendSubscriber extends Subscriber {

    final ForgetPhonePasswordActivity activity;

    VerifyCodeSendSubscriber(ForgetPhonePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onVerifyCodeSent(String response) {
    }

    @Override
    public void onCompleted() {
        Logger.info(getClass().getName(), "Send VerifyCode to " + activity.phoneNumber);
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.getInstance().handleThrowable(e, activity);
    }

    @Override
    public void onNext(Object response) {
        onVerifyCodeSent((String) response);
    }
}
