/*
 * Reads the current user's message-center rows that are not marked deleted, newest t first, and
 * emits them to a subscriber as one list, then completes. call casts its raw argument and
 * delegates to emit. emit takes one handle from the shared, counted DatabaseManager and returns
 * it.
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

class AllMessagesOnSubscribe implements Observable.OnSubscribe {
    final MessageCenterDao dao;

    AllMessagesOnSubscribe(MessageCenterDao dao) {
        this.dao = dao;
    }

    public void emit(Subscriber<? super List<MessageCenterCard>> subscriber) {
        String sql = "SELECT  *  FROM t_message_center WHERE is_deleted=0 and user_id=?"
                + " ORDER BY t_message_center.t DESC";
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = db.rawQuery(sql,
                new String[]{String.valueOf(ParaAlarmApp.getInstance().getUserInfo(true).getUserId())});
        List<MessageCenterCard> cards = new ArrayList<>();
        if (cursor != null) {
            // An empty result still yields an empty list, which is emitted before completion.
            if (cursor.moveToFirst()){
                do {
                    cards.add(MessageCenterCard.fromCursor(cursor));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The handle is released only after the cursor is closed, and this call pairs with the
        // getDatabase above.
        DatabaseManager.getInstance().closeDatabase();
        subscriber.onNext(cards);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object o) {
        emit((Subscriber) o);
    }
}
