/*
 * Uploads local files to Qiniu storage hosted at the image server. init must run first, because it
 * sets the shared UploadManager and the cache directory that every upload uses. Each upload first
 * asks the server for a token, then puts the file with a null key and returns the key from the
 * reply. uploads chains several files one after another under a single token, and updateVedio adds
 * a cover image made from the video's thumbnail. A failure at any stage ends in a null result
 * rather than an exception.
 */
package com.alrizo.easyedu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alrizo.easyedu.api.CommonApi;
import com.library.http.Http;
import com.library.utils.BitmapUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 七牛云存储上传。上传地址是服务器（Http.baseUrlImage 的主机），token 由服务器给（getToken）。
 * 回调给的是服务器存下的 key，失败给 null；回调都在主线程。
 */
public class QiniuUtils {
    private static UploadManager uploadManager;
    private static File cacheDir;

    public interface CallBack {
        void complete(String key);

        void process(double percent);
    }

    public interface ListBack {
        void complete(List<String> keys);
    }

    public static void init(Context context) {
        // 上传统计不发给七牛
        com.qiniu.android.collect.Config.isRecord = false;
        String host = Http.baseUrlImage.replaceFirst("^https?://", "").replaceAll("/+$", "");
        cacheDir = context.getCacheDir();
        // useHttps(false) fits the host having no scheme; a threshold of Integer.MAX_VALUE makes
        // the manager send each file in one request rather than in blocks.
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(false)
                .putThreshhold(Integer.MAX_VALUE)
                .build());
    }

    /**
     * Requires init; if the token cannot be had, cb.complete(null) runs without any process call,
     * otherwise upload progress reaches cb.process.
     */
    public static void upload(final String localPath, final CallBack cb) {
        token(new CallBack() {
            @Override
            public void complete(String token) {
                if (token == null) cb.complete(null);
                else put(localPath, token, cb);
            }

            @Override
            public void process(double percent) {
            }
        });
    }

    /** 按顺序一个个上传，keys 和 localPaths 顺序一致；有一个失败就给 null */
    public static void uploads(final List<String> localPaths, final ListBack cb) {
        token(new CallBack() {
            @Override
            public void complete(String token) {
                if (token == null) cb.complete(null);
                else putAll(new ArrayList<>(localPaths), new ArrayList<String>(), token, cb);
            }

            @Override
            public void process(double percent) {
            }
        });
    }

    /** 上传视频的封面和视频，给 [封面, 视频]；取不到封面时只给 [视频] */
    public static void updateVedio(String videoPath, ListBack cb) {
        // Runs on the calling thread, so the thumbnail is taken and the JPEG written before any
        // network call.
        String cover = cover(videoPath);
        uploads(cover == null ? Arrays.asList(videoPath) : Arrays.asList(cover, videoPath), cb);
    }

    private static String cover(String videoPath) {
        Bitmap bitmap = BitmapUtil.getVideoThumbnail(videoPath);
        if (bitmap == null) return null;
        // A timestamped name in the cache directory gives each call its own cover file.
        File file = new File(cacheDir, "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static void putAll(final List<String> left, final List<String> keys, final String token, final ListBack cb) {
        // Empty input ends with an empty list, not null. For [a, b] the steps are: put a, add its
        // key, put b, add its key, then complete with both keys in order.
        if (left.isEmpty()) {
            cb.complete(keys);
            return;
        }
        // Progress of chained files is dropped, since this callback's process does nothing.
        put(left.remove(0), token, new CallBack() {
            @Override
            public void complete(String key) {
                // The first failure stops the chain, and later files are never sent.
                if (key == null) {
                    cb.complete(null);
                } else {
                    keys.add(key);
                    putAll(left, keys, token, cb);
                }
            }

            @Override
            public void process(double percent) {
            }
        });
    }

    private static void token(final CallBack cb) {
        Http.http.createApi(CommonApi.class).getToken(Http.user_session).enqueue(new com.library.http.CallBack<String>() {
            @Override
            public void sucess(String token) {
                cb.complete(token);
            }

            @Override
            public void fail(int code) {
                // Every failure code collapses to null, so the caller cannot tell a network error
                // from a server refusal.
                cb.complete(null);
            }
        });
    }

    /** key 不传，由服务器按内容定，从回复的 "key" 取 */
    private static void put(String localPath, String token, final CallBack cb) {
        uploadManager.put(localPath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed request, a missing reply or a reply without "key" all give null.
                cb.complete(info.isOK() && response != null ? response.optString("key", null) : null);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                cb.process(percent);
            }
        }, null));
    }
}
