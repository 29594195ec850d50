/*
 * Replaces the message screen's list with a loaded result and reports load failures through the
 * shared error handler.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.List;

class MessageListOnlySubscriber extends rx.Subscriber {
    final MessageActivity activity;

    MessageListOnlySubscriber(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public void showMessages(List<MessageCenterCard> messages) {
        this.activity.hideStateViews();
        // An empty result shows the no-data view and still clears the list, so old messages do not
        // stay on screen.
        if (messages.size() == 0) {
            this.activity.showNoData();
        }
        this.activity.messageList.clear();
        this.activity.messageList.addAll(messages);
        this.activity.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // State views are hidden before the error is handled, so the screen does not stay in a
        // loading state.
        this.activity.hideStateViews();
        Logger.error(this.activity.activityName, "onError s:" + e.toString());
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
    }

    @Override
    public void onNext(Object messages) {
        showMessages((List) messages);
    }
}
