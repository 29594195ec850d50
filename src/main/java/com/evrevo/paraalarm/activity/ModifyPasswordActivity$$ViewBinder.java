/*
 * Binds ModifyPasswordActivity's three password EditTexts by id. It also attaches a
 * ModifyPasswordConfirmClickHandler, built from this binder and the target, to the confirm button.
 * unbind clears the three fields but leaves that click listener on the view.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.evrevo.paraalarm.activity.ModifyPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description string if the layout lacks that id, and the
    // view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPasswordET'");
    target.oldPasswordET = finder.castView(view, R.id.old_password, "field 'oldPasswordET'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPasswordET'");
    target.newPasswordET = finder.castView(view, R.id.new_password, "field 'newPasswordET'");
    view = finder.findRequiredView(source, R.id.new_password_confirm, "field 'newPasswordConfirmET'");
    target.newPasswordConfirmET = finder.castView(view, R.id.new_password_confirm, "field 'newPasswordConfirmET'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new ModifyPasswordConfirmClickHandler(this, target));
  }

  @Override public void unbind(T target) {
    target.oldPasswordET = null;
    target.newPasswordET = null;
    target.newPasswordConfirmET = null;
  }
}
