/*
 * Debounced click listener that forwards a click on "forget password" to the login activity's
 * onForgetPasswordClick. It overrides doClick because the base class filters rapid repeat clicks.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击忘记密码
 */
class LoginForgetPasswordClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginForgetPasswordClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onForgetPasswordClick();
    }
}
