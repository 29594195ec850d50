/*
 * Front for the message-center table: insertMessages writes fetched alarm messages at once, while
 * reads and flag changes go through RxJava helper classes. The query methods return observables
 * that hit the database on each subscription, on the subscribing thread unless the caller adds a
 * scheduler. markRead and markDeleted subscribe immediately and run on the io scheduler.
 */
package com.evrevo.paraalarm.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.AlarmMessage;
import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MessageCenterDao {

    /**
     * Copies the message fields, starts the row unread and not deleted, and tags it with the
     * current user's id. With CONFLICT_IGNORE, a sid that is already stored leaves the old row
     * untouched and returns -1.
     */
    private long insertMessage(SQLiteDatabase database, AlarmMessage message) {
        ContentValues values = new ContentValues();
        values.put("sid", message.getSid());
        values.put("c", message.getC());
        values.put("tp", message.getTp());
        values.put("t", message.getT());
        values.put("aid", message.getAid());
        values.put("jid", message.getJid());
        values.put("jn", message.getJn());
        values.put("m", message.getM());
        values.put("cid", message.getCid());
        values.put("is_read", 0);
        values.put("is_deleted", 0);
        values.put("user_id", ParaAlarmApp.getInstance().getUserInfo(true).getUserId());
        return database.insertWithOnConflict("t_message_center", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns how many messages were newly stored. A null or empty list never opens the database
     * and returns 0. Otherwise one handle is shared by the whole batch and released once at the end.
     */
    public int insertMessages(List<AlarmMessage> messages) {
        int count = 0;
        if (messages != null && messages.size() != 0) {
            SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
            for (AlarmMessage msg : messages) {
                // A result of -1 means the row was not inserted, so only new rows count; for
                // example, 3 messages with 1 known sid give 2.
                if (insertMessage(database, msg) != -1) {
                    count++;
                }
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return count;
    }

    public Observable<List<MessageCenterCard>> queryAllMessages() {
        return Observable.create(new AllMessagesOnSubscribe(this));
    }

    public Observable<List<MessageCenterCard>> searchMessages(String keyword){
        return Observable.create(new SearchMessagesOnSubscribe(this, keyword));
    }

    public void markRead(List<MessageCenterCard> cards, int isRead){
        // Emits the list once, and subscribeOn plus observeOn move the update onto an io thread;
        // the caller gets no result back.
        Observable.just(cards).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new MarkReadSubscriber(this, isRead));
    }

    public Observable<Integer> queryUnreadCount(){
        return Observable.create(new UnreadCountOnSubscribe(this));
    }

    public void markDeleted(List<MessageCenterCard> cards){
        Observable.just(cards).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new MarkDeletedSubscriber(this));
    }
}
