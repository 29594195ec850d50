/*
 * Receives a list of message cards and sets is_deleted to 1 for each card's sid in the
 * message-center table, holding one DatabaseManager handle for the whole batch. Completion and
 * error signals do nothing.
 */
package com.evrevo.paraalarm.db;

import android.database.sqlite.SQLiteDatabase;

import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.List;

import rx.Subscriber;

class MarkDeletedSubscriber extends Subscriber {
    final MessageCenterDao dao;

    MarkDeletedSubscriber(MessageCenterDao dao) {
        this.dao = dao;
    }

    public void markDeleted(List<MessageCenterCard> cards) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        for (MessageCenterCard card : cards) {
            database.execSQL(String.format("UPDATE t_message_center SET is_deleted=1 WHERE sid='%s'", card.getSid()));
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a list of message cards for this cast to hold.
        List<MessageCenterCard> cards = (List<MessageCenterCard>) o;
        markDeleted(cards);
    }
}
