/*
 * Reloads the message list whenever a CodeFlag event arrives on the bus; every other event type is
 * ignored.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.CodeFlag;

import rx.functions.Action1;

class MessageEventSubscriber implements Action1<Object> {
    final MessageActivity activity;

    MessageEventSubscriber(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof CodeFlag) {
            this.activity.loadMessages();
        }
    }
}
