/*
 * Receives a list of message cards and writes the read flag given at construction into is_read for
 * each card's sid. One DatabaseManager handle serves the whole batch, and completion and error
 * signals do nothing.
 */
package com.evrevo.paraalarm.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.List;

import rx.Subscriber;

class MarkReadSubscriber extends Subscriber {
    final MessageCenterDao dao;
    final int isRead;

    MarkReadSubscriber(MessageCenterDao dao, int isRead) {
        this.dao = dao;
        this.isRead = isRead;
    }

    public void updateReadFlag(List<MessageCenterCard> cards) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        // One ContentValues is built once and reused for every row, since only is_read changes.
        ContentValues values = new ContentValues();
        values.put("is_read", isRead);
        for (MessageCenterCard card : cards) {
            // A sid with no matching row updates nothing and raises no error.
            database.update("t_message_center", values,
                    "sid= ?", new String[]{card.getSid()+""});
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
        List<MessageCenterCard> cards = (List<MessageCenterCard>) o;
        updateReadFlag(cards);
    }
}
