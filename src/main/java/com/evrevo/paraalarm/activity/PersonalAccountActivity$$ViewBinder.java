/*
 * Wires PersonalAccountActivity to its layout for ButterKnife. bind stores the balance text view
 * in mBalanceTV and sends debounced clicks on the detail view to onClickDetailClick. unbind clears
 * mBalanceTV only, because the click target is not kept as a field.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.evrevo.paraalarm.R;

public class PersonalAccountActivity$$ViewBinder<T extends PersonalAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The string names the bound field and appears in the error if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.personal_account_balance, "field 'mBalanceTV'");
    target.mBalanceTV = finder.castView(view, R.id.personal_account_balance, "field 'mBalanceTV'");
    view = finder.findRequiredView(source, R.id.personal_account_detail, "method 'onClickDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickDetailClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mBalanceTV = null;
  }
}
