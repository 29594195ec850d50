/*
 * Debounced click listener that forwards a click on the login button to the login activity's
 * onLoginClick. It overrides doClick because the base class filters rapid repeat clicks.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击登录按钮
 */
class LoginButtonClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onLoginClick();
    }
}
