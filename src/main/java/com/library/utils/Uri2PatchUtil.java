/*
 * Turns an image Uri into a file path. A file Uri gives its path directly; any other Uri is looked
 * up in the media DATA column of the first row.
 */
package com.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册返回的 Uri 转成文件路径
 */
public class Uri2PatchUtil {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            // Closing in finally releases the cursor both after the return and when an exception
            // is thrown.
            cursor.close();
        }
    }
}
