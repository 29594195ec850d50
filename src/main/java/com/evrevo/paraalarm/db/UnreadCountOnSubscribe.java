/*
 * Counts the current user's messages that are neither read nor deleted, emits that count once,
 * then completes. It builds a card for every matching row and emits the list size, so 4 unread
 * rows emit 4 and none emit 0. call casts the raw subscriber and forwards to emit.
 */
package com.evrevo.paraalarm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class UnreadCountOnSubscribe implements Observable.OnSubscribe {
    final MessageCenterDao dao;

    UnreadCountOnSubscribe(MessageCenterDao dao) {
        this.dao = dao;
    }

    public void emit(Subscriber<? super Integer> subscriber) {
        String sql = "SELECT  *  FROM t_message_center WHERE is_deleted=0 and is_read = 0 and "
                + "user_id=?"
                + " ORDER BY t_message_center.t DESC";
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = db.rawQuery(sql,
                new String[]{String.valueOf(ParaAlarmApp.getInstance().getUserInfo(true).getUserId())});
        List<MessageCenterCard> cards = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    cards.add(MessageCenterCard.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The shared handle is released after the cursor closes, matching the getDatabase above.
        DatabaseManager.getInstance().closeDatabase();
        subscriber.onNext(cards.size());
        subscriber.onCompleted();
    }

    @Override
    public void call(Object o) {
        emit((Subscriber) o);
    }
}
