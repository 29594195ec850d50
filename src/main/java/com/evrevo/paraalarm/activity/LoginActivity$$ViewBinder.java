/*
 * Binds the login screen's two text fields and wires three buttons to LoginActivity's click
 * handlers. Each click goes through Butter Knife's DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind clears only the two fields, because the buttons are never stored in
 * fields.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_username, "field 'userNameET'");
    target.userNameET = finder.castView(view, R.id.login_username, "field 'userNameET'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.login_password, "field 'passwordET'");
    // The button views are looked up only to attach listeners. The description names the target
    // method for Butter Knife's error message.
    view = finder.findRequiredView(source, R.id.login_login, "method 'onLoginClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_forget_password, "method 'onForgetPasswordClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onForgetPasswordClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_register, "method 'onRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRegister();
        }
      });
  }

  /**
   * Only the stored fields are nulled. The click listeners stay on the button views.
   */
  @Override public void unbind(T target) {
    target.userNameET = null;
    target.passwordET = null;
  }
}
