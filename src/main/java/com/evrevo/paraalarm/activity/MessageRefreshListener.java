/*
 * Pull-to-refresh on the message screen starts the pull controller instead of loading the list.
 * MessageEventSubscriber reloads the list when a CodeFlag arrives.
 */
package com.evrevo.paraalarm.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evrevo.paraalarm.push.PullController;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onRefresh() {
        PullController.getInstance().start();
    }
}
