// Stands in for Hawk 1.x (com.orhanobut:hawk), which no repository serves: a small working
// replacement with the members the app calls. Values are kept in SQLite with their class name
// (and a list's element class) and decoded with Gson, so get gives back the type that was put.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Hawk {
    private static final Gson gson = new Gson();
    static Storage storage;

    /**
     * The context is not needed: the storage given to the builder holds its own.
     */
    public static HawkBuilder init(Context context) {
        return new HawkBuilder();
    }

    /**
     * A null value removes the key.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) return remove(key);
        Class<?> type = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
        String element = null;
        if (value instanceof List) {
            type = List.class;
            for (Object item : (List<?>) value) {
                if (item != null) {
                    element = item.getClass().getName();
                    break;
                }
            }
        }
        // Stored as plain Gson text, whatever encryption method the builder was given; real Hawk
        // 1.x encrypts the value.
        return storage.put(key, type.getName(), element, gson.toJson(value));
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String[] row = storage.get(key);
        if (row == null) return defaultValue;
        try {
            if (List.class.getName().equals(row[0])) {
                List<Object> list = new ArrayList<>();
                Class<?> element = row[1] == null ? Object.class : Class.forName(row[1]);
                for (JsonElement item : new JsonParser().parse(row[2]).getAsJsonArray()) {
                    list.add(gson.fromJson(item, element));
                }
                return (T) list;
            }
            return (T) gson.fromJson(row[2], Class.forName(row[0]));
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }
}
