/*
 * Pull-to-refresh resets page to zero before loading. That makes PersonalAccountDetailSubscriber
 * replace the adapter's jobs instead of appending to them.
 */
package com.evrevo.paraalarm.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class PersonalAccountDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalAccountDetailActivity activity;

    PersonalAccountDetailRefreshListener(PersonalAccountDetailActivity personalAccountDetailActivity) {
        this.activity = personalAccountDetailActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 0;
        this.activity.loadPage();
    }
}
