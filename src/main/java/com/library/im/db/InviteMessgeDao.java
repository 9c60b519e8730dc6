/*
 * Stores friend invitations in a local SQLite table keyed by the inviter's chat id. saveMessage
 * writes a row as new and unread, updateStatus records the answer, and getMessagesList reads all
 * rows newest first. The unread flag is kept apart from status, so markAllRead clears the count
 * without answering anything.
 */
package com.library.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求（每个请求人一条）和未读数，存在本机 SQLite
 */
public class InviteMessgeDao {
    /**
     * Values for the status column; saveMessage always writes STATUS_NEW.
     */
    public static final int STATUS_NEW = 0, STATUS_AGREED = 1, STATUS_REFUSED = 2;
    private final SQLiteOpenHelper helper;

    public static class InviteMessage {
        public String from;
        public String reason;
        public long time;
        public int status;
    }

    public InviteMessgeDao(Context c) {
        // Each instance opens its own helper on the same file. The table is created on first open,
        // and version 1 has no upgrade steps.
        helper = new SQLiteOpenHelper(c.getApplicationContext(), "invite.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE invite (username TEXT PRIMARY KEY, reason TEXT, time INTEGER, status INTEGER,"
                        + " unread INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** 新请求（同一人的旧请求被替换），记为未读 */
    public void saveMessage(String from, String reason) {
        // Columns are username, reason, time, status, unread. REPLACE on the primary key resets an
        // answered invitation to new and unread.
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO invite VALUES (?, ?, ?, ?, 1)",
                new Object[]{from, reason, System.currentTimeMillis(), STATUS_NEW});
    }

    public void updateStatus(String from, int status) {
        // Leaves unread untouched, so answering does not change the unread count.
        helper.getWritableDatabase().execSQL("UPDATE invite SET status = ? WHERE username = ?", new Object[]{status, from});
    }

    /** 新的在前 */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT username, reason, time, status FROM invite ORDER BY time DESC", null);
        while (c.moveToNext()) {
            InviteMessage m = new InviteMessage();
            m.from = c.getString(0);
            m.reason = c.getString(1);
            m.time = c.getLong(2);
            m.status = c.getInt(3);
            list.add(m);
        }
        c.close();
        return list;
    }

    public int getUnreadMessagesCount() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM invite WHERE unread = 1", null);
        // COUNT always yields one row; the 0 fallback only covers an empty cursor.
        int count = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return count;
    }

    public void markAllRead() {
        helper.getWritableDatabase().execSQL("UPDATE invite SET unread = 0");
    }
}
