/*
 * Forwards a click on the relate-account control of the My Accounts screen to
 * onRelateSccAccountClick. The debouncing base class drops rapid repeat clicks before doClick
 * runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAccountsRelateClickHandler extends DebouncingOnClickListener {
    final MyAccountsActivity$$ViewBinder binder;
    final MyAccountsActivity activity;

    MyAccountsRelateClickHandler(MyAccountsActivity$$ViewBinder myAccountsActivity$$ViewBinder, MyAccountsActivity myAccountsActivity) {
        this.binder = myAccountsActivity$$ViewBinder;
        this.activity = myAccountsActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onRelateSccAccountClick();
    }
}
