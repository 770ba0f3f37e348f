/*
 * Creates the events table on the first open of uemEvents.db and writes each batch of queued items
 * inside one transaction, so a batch is stored whole or not at all.
 */
package com.evtelin.session.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

/**
 * The agent's local store: each write item becomes a row of the events table (its head, body,
 * the start of the timer its times count from, and its save flag), a batch in one transaction.
 */
public class EventDatabase extends SQLiteOpenHelper implements BatchWriter {

    public EventDatabase(Context context) {
        super(context, "uemEvents.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // saved holds 1 or 0 from the item's flagged value; timer_start copies the item timer's
        // startTime.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, head TEXT, body TEXT, timer_start INTEGER, saved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void write(LinkedList<WriteQueue.WriteItem> writeItems) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (WriteQueue.WriteItem item : writeItems) {
                db.execSQL("INSERT INTO events (head, body, timer_start, saved) VALUES (?, ?, ?, ?)",
                        new Object[] { item.key, item.value, item.timer.startTime, item.flagged ? 1 : 0 });
            }
            // Without this call, endTransaction rolls back, so a failing insert discards the whole
            // batch and its exception reaches the caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
