// Stand-in for the host's message database: the messages table with the columns the mod reads.
package com.hmwhatsapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStore extends SQLiteOpenHelper {

    public MessageStore(Context context) {
        super(context, "msgstore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, key_remote_jid TEXT NOT NULL,"
                + " key_from_me INTEGER NOT NULL, remote_resource TEXT, receipt_server_timestamp INTEGER DEFAULT -1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
