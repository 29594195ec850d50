/*
 * Reacts to bus events on the main screen. A job refresh reloads from the first page with an empty
 * search keyword, a code flag refreshes the message badge count, and an account change reloads the
 * account. Other objects are ignored.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.AccountChangedEvent;
import com.evrevo.paraalarm.bean.CodeFlag;
import com.evrevo.paraalarm.bean.JobRefreshEvent;

import rx.functions.Action1;

class MainEventSubscriber implements Action1<Object> {
    final MainActivity activity;

    MainEventSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof JobRefreshEvent) {
            this.activity.pageOffset = 0;
            this.activity.searchFragment.setKeyword("");
            this.activity.loadJobs();
        } else if (o instanceof CodeFlag) {
            this.activity.refreshMessageCount();
        } else if (o instanceof AccountChangedEvent) {
            this.activity.loadAccount();
        }
    }
}
