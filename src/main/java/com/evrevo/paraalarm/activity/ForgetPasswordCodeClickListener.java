/*
 * Debounced click listener that forwards a click to the forget-password activity's verify-code
 * request. Because it extends DebouncingOnClickListener, it overrides doClick rather than onClick,
 * and the base class filters rapid repeat clicks.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击获取验证码
 */
class ForgetPasswordCodeClickListener extends DebouncingOnClickListener {

    final ForgetPhonePasswordActivity$$ViewBinder binder;
    final ForgetPhonePasswordActivity activity;

    ForgetPasswordCodeClickListener(ForgetPhonePasswordActivity$$ViewBinder binder, ForgetPhonePasswordActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onRequestVerifyCodeClick();
    }
}
