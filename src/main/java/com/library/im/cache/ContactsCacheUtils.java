/*
 * Process-wide singleton that caches EaseUser records by chat id. getUser answers from the map at
 * once when it can. Otherwise it queues a lookup on one worker thread, which calls the Process
 * given to setProcess, stores a non-null result, and posts the callback to the main thread. The
 * map is guarded by its own lock because the worker writes it while the main thread reads it.
 */
package com.library.im.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.library.im.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天 id → 昵称、头像的缓存。没缓存的在后台线程用 Process 查，查到后在主线程回调
 */
public class ContactsCacheUtils {
    private static ContactsCacheUtils instance;
    private final Map<String, EaseUser> users = new HashMap<>();
    /**
     * One thread runs the lookups one after another, which lets a queued task find the result an
     * earlier task stored for the same id.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Process process;

    public interface OnUser {
        void onUser(EaseUser user);
    }

    public static synchronized ContactsCacheUtils getInstance(Context c) {
        if (instance == null) instance = new ContactsCacheUtils();
        return instance;
    }

    private EaseUser cached(String key) {
        synchronized (users) {
            return users.get(key);
        }
    }

    public void setProcess(Process p) {
        process = p;
    }

    /** 缓存里有就马上回调；否则查询，查不到不回调 */
    public void getUser(final String key, final OnUser callback) {
        EaseUser cached = cached(key);
        if (cached != null) {
            callback.onUser(cached);
            return;
        }
        // With no Process set, nothing is looked up and the callback never runs.
        if (process == null) return;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // 同一 id 排队的多次查询（如同一人的几条消息行）只查一次
                EaseUser found = cached(key);
                final EaseUser user = found != null ? found : process.process(key);
                if (user == null) return;
                synchronized (users) {
                    users.put(key, user);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUser(user);
                    }
                });
            }
        });
    }
}
