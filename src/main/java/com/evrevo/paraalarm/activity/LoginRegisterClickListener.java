/*
 * Debounced click listener that forwards a click on "register" to the login activity's onRegister.
 * It overrides doClick because the base class filters rapid repeat clicks.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击注册
 */
class LoginRegisterClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onRegister();
    }
}
