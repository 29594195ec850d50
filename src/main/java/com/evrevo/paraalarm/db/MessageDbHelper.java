/*
 * SQLiteOpenHelper whose schema depends on the database name: a name starting with user_message
 * gets the t_message_center table, and a padb prefix goes to the padb routines. Android calls
 * onCreate once for a new file and onUpgrade when the file's version is older than the requested
 * one. The shared instance comes from DbHelperHolder.
 */
package com.evrevo.paraalarm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    private int dbVersion;
    private String dbName;

    public MessageDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.dbName = name;
        this.dbVersion = version;
    }

    public static MessageDbHelper getInstance() {
        return DbHelperHolder.instance;
    }

    private void createMessageTable(SQLiteDatabase db) {
        // sid is the primary key, so an insert with an existing sid conflicts, and
        // MessageCenterDao ignores such rows. is_read and is_deleted default to 0, and user_id is
        // stored as text.
        String sql = "CREATE TABLE t_message_center (" +
                "sid integer NOT NULL PRIMARY KEY," +
                "c integer NOT NULL," +
                "tp integer NOT NULL," +
                "t integer NOT NULL," +
                "aid integer NOT NULL," +
                "jid text NOT NULL," +
                "jn text NOT NULL," +
                "m text NOT NULL," +
                "cid text NOT NULL," +
                "is_read integer NOT NULL DEFAULT 0," +
                "is_deleted integer NOT NULL DEFAULT 0," +
                "user_id text NOT NULL)";
        db.execSQL(sql);
    }

    private void upgradeMessageTable(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createPadbTable(SQLiteDatabase db) {}

    private void upgradePadbTable(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table is chosen by name prefix, so both user_message and user_message_2 get the
        // message table.
        if (this.dbName.startsWith("user_message")) {
            createMessageTable(db);
        }
        if (this.dbName.startsWith("padb")) {
            createPadbTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (this.dbName.startsWith("user_message")) {
            upgradeMessageTable(db, oldVersion, newVersion);
        }
        if (this.dbName.startsWith("padb")) {
            upgradePadbTable(db, oldVersion, newVersion);
        }
    }
}
