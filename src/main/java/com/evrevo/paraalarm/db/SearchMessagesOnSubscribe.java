/*
 * Same read as the full message list, narrowed to rows whose jn contains the keyword, for the
 * current user, not deleted, newest t first. It emits one list, then completes, and call casts the
 * raw subscriber and delegates to emit.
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

class SearchMessagesOnSubscribe implements Observable.OnSubscribe {
    final MessageCenterDao dao;
    final String keyword;
    SearchMessagesOnSubscribe(MessageCenterDao dao, String keyword) {
        this.dao = dao;
        this.keyword=keyword;
    }

    public void emit(Subscriber<? super List<MessageCenterCard>> subscriber) {
        String sql = "SELECT  *  FROM t_message_center WHERE is_deleted=0 and user_id=?"
                + " and jn like ?"
                + " ORDER BY t_message_center.t DESC";
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        // The keyword is wrapped in %, so like matches it anywhere; for example, keyword md gives
        // %md%. A % or _ inside the keyword still acts as a wildcard, and SQLite's like ignores
        // ASCII case.
        Cursor cursor = db.rawQuery(sql,
                new String[]{String.valueOf(ParaAlarmApp.getInstance().getUserInfo(true).getUserId()),
                        "%" + keyword + "%"});
        List<MessageCenterCard> cards = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()){
                do {
                    cards.add(MessageCenterCard.fromCursor(cursor));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The handle is released after the cursor closes, once per emit.
        DatabaseManager.getInstance().closeDatabase();
        subscriber.onNext(cards);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object o) {
        emit((Subscriber) o);
    }
}
