/*
 * Connects ForgetPhonePasswordActivity's fields and click handlers to its layout. bind stores five
 * typed views and the plain request-code view. It also attaches listeners that call
 * onRequestVerifyCodeClick and onConfirmClick. unbind clears the six stored fields.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evrevo.paraalarm.R;

public class ForgetPhonePasswordActivity$$ViewBinder<T extends ForgetPhonePasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.phone, "field 'phoneTV'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCodeET'");
    target.verifyCodeET = finder.castView(view, R.id.verify_code, "field 'verifyCodeET'");
    view = finder.findRequiredView(source, R.id.verify_code_time, "field 'verifyCodeTimeTV'");
    target.verifyCodeTimeTV = finder.castView(view, R.id.verify_code_time, "field 'verifyCodeTimeTV'");
    view = finder.findRequiredView(source, R.id.request_verify_code, "field 'requestVerifyCodeView' and method 'onRequestVerifyCodeClick'");
    target.requestVerifyCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers
    // only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRequestVerifyCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_password, "field 'phonePasswordET'");
    target.phonePasswordET = finder.castView(view, R.id.phone_password, "field 'phonePasswordET'");
    view = finder.findRequiredView(source, R.id.phone_password_confirm, "field 'phonePasswordConfirmET'");
    target.phonePasswordConfirmET = finder.castView(view, R.id.phone_password_confirm, "field 'phonePasswordConfirmET'");
    // The confirm view is looked up only to attach its listener and is never stored, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneTV = null;
    target.verifyCodeET = null;
    target.verifyCodeTimeTV = null;
    target.requestVerifyCodeView = null;
    target.phonePasswordET = null;
    target.phonePasswordConfirmET = null;
  }
}
