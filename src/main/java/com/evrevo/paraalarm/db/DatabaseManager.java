/*
 * Shares one writable SQLite handle by counting opens. The first getDatabase opens it through the
 * helper and the matching last closeDatabase closes it, so each get needs exactly one close.
 */
package com.evrevo.paraalarm.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private static DatabaseManager instance;
    private static MessageDbHelper helper;

    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger();

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
            helper = MessageDbHelper.getInstance();
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (this.openCount.incrementAndGet() == 1) {
            this.database = helper.getWritableDatabase();
        }
        return this.database;
    }

    public synchronized void closeDatabase() {
        // For example, two gets give a count of 2; the first close leaves 1 and the handle stays
        // open.
        if (this.openCount.decrementAndGet() == 0) {
            this.database.close();
        }
    }
}
