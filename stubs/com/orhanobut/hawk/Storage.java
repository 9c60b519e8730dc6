// Stands in for Hawk 1.x's Storage (com.orhanobut:hawk, not served): the replacement's SQLite
// table of key, class name, list element class and Gson text, kept in the app's database "Hawk".
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Storage extends SQLiteOpenHelper {

    Storage(Context context) {
        super(context, "Hawk", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hawk (key TEXT PRIMARY KEY, type TEXT NOT NULL, element TEXT, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    boolean put(String key, String type, String element, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("type", type);
        values.put("element", element);
        values.put("value", value);
        return getWritableDatabase().insertWithOnConflict("hawk", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * {type, element, value}, or null when the key is absent.
     */
    String[] get(String key) {
        Cursor cursor = getReadableDatabase().query("hawk", new String[]{"type", "element", "value"}, "key = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : null;
        } finally {
            cursor.close();
        }
    }

    boolean remove(String key) {
        return getWritableDatabase().delete("hawk", "key = ?", new String[]{key}) > 0;
    }
}
