/*
 * Hands a message-screen search to the activity's searchMessages without using the content
 * argument.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.fragment.SearchCallback;

class MessageSearchListener implements SearchCallback {
    final MessageActivity activity;

    MessageSearchListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void performSearch(String content) {
        this.activity.searchMessages();
    }
}
