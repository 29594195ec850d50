/*
 * Applies a refreshed message list to the message screen. It ends either the pull-to-refresh
 * spinner or the state views, depending on which one is active.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.List;

class MessageListSubscriber extends rx.Subscriber {
    final MessageActivity activity;

    MessageListSubscriber(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public void showMessages(List<MessageCenterCard> messageCenterCards) {
        if (this.activity.mRefreshView.isRefreshing()) {
            this.activity.mRefreshView.setRefreshing(false);
        } else {
            this.activity.hideStateViews();
        }
        // Unlike MessageListOnlySubscriber, an empty result shows the no-data view but leaves the
        // current list and adapter as they were.
        if (messageCenterCards.size() == 0) {
            this.activity.showNoData();
        } else {
            this.activity.messageList.clear();
            this.activity.messageList.addAll(messageCenterCards);
            this.activity.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.getClass().getName(), "getMessageList onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The same indicator choice as on success is made here. The failure is only logged and is
        // not passed to the error handler.
        if (this.activity.mRefreshView.isRefreshing()) {
            this.activity.mRefreshView.setRefreshing(false);
        } else {
            this.activity.hideStateViews();
        }
        Logger.error(this.activity.getClass().getName(), "getMessageList onError");
    }

    @Override
    public void onNext(Object messageCenterCards) {
        showMessages((List) messageCenterCards);
    }
}
