/*
 * Binds the required email view to the dialog's emailTV field by id, casting it on bind and
 * clearing the field on unbind.
 */
package com.evrevo.paraalarm.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class ForgetEmailPasswordDialog$$ViewBinder<T extends ForgetEmailPasswordDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the failure raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.email, "field 'emailTV'");
    target.emailTV = finder.castView(view, R.id.email, "field 'emailTV'");
  }

  @Override public void unbind(T target) {
    target.emailTV = null;
  }
}
