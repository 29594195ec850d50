/*
 * Wires MyAccountsActivity to its layout for ButterKnife. bind stores the list view in accountLV
 * and routes debounced clicks on the relate-account view to onRelateSccAccountClick. unbind clears
 * only accountLV, because the click target is not kept in a field.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.evrevo.paraalarm.R;

public class MyAccountsActivity$$ViewBinder<T extends com.evrevo.paraalarm.activity.MyAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.list_view, "field 'accountLV'");
    target.accountLV = finder.castView(view, R.id.list_view, "field 'accountLV'");
    view = finder.findRequiredView(source, R.id.relate_scc_account, "method 'onRelateSccAccountClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRelateSccAccountClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.accountLV = null;
  }
}
