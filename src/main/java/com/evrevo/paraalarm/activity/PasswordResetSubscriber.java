/*
 * Receives the result of the forget-password reset request, and the emitted string is ignored. On
 * completion a success toast shows, the verify-code countdown timer is cancelled if there is one,
 * the loading dialog is dismissed and the page closes. On error the throwable goes to the error
 * handler and the dialog is dismissed, leaving the page open.
 */
package com.evrevo.paraalarm.activity;

import android.widget.Toast;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.ErrorHandler;

import rx.Subscriber;

/**
 * 提交手机密码重置请求
 */
class PasswordResetSubscriber extends Subscriber {

    final ForgetPhonePasswordActivity activity;

    PasswordResetSubscriber(ForgetPhonePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPasswordResetSuccess(String response) {
    }

    @Override
    public void onCompleted() {
        Toast.makeText(activity, activity.getString(R.string.forget_phone_password_success), Toast.LENGTH_SHORT).show();
        // countdownTimer may be null here, so it is checked before cancel.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.dismissLoadingDialog();
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.getInstance().handleThrowable(e, activity);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onNext(Object response) {
        onPasswordResetSuccess((String) response);
    }
}
