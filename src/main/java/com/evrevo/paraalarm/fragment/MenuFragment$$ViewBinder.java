/*
 * Binds MenuFragment to the side-menu layout. bind stores the name text, the billing-time text and
 * the account list in the fragment's fields. It then sets click listeners on the customer-service,
 * setting and selected-account views, which lead to onContactClick, onSettingClick and
 * onPersonalAccountClick. unbind clears the three fields but leaves the listeners on their views.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.billing_time, "field 'billingTimeTV'");
    target.billingTimeTV = finder.castView(view, R.id.billing_time, "field 'billingTimeTV'");
    view = finder.findRequiredView(source, R.id.menu_account_listview, "field 'accountLV'");
    target.accountLV = finder.castView(view, R.id.menu_account_listview, "field 'accountLV'");
    // These three views carry only click handlers, so they get no field.
    view = finder.findRequiredView(source, R.id.contact_service, "method 'onContactClick'");
    view.setOnClickListener(new MenuContactClickListener(this, target));
    view = finder.findRequiredView(source, R.id.setting, "method 'onSettingClick'");
    view.setOnClickListener(new MenuSettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.selected_account_container, "method 'onPersonalAccountClick'");
    view.setOnClickListener(new MenuPersonalAccountClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.nameTV = null;
    target.billingTimeTV = null;
    target.accountLV = null;
  }
}
