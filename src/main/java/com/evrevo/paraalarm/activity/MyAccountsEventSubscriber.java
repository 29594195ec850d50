/*
 * Reloads the related accounts on the My Accounts screen whenever an AccountChangedEvent arrives
 * on the bus; other events are ignored.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.AccountChangedEvent;

import rx.functions.Action1;

class MyAccountsEventSubscriber implements Action1<Object> {
    final MyAccountsActivity activity;

    MyAccountsEventSubscriber(MyAccountsActivity myAccountsActivity) {
        this.activity = myAccountsActivity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof AccountChangedEvent) {
            this.activity.loadAccounts();
        }
    }
}
