/*
 * Places TEMP and new camera files in the app's external files directory. initFileDir must run
 * first, or both stay unset.
 */
package com.library.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录：拍照、裁剪用的临时图片
 */
public class SdCardUtil {
    /** 临时图片，"file://" 开头的 Uri 字符串：拍照和裁剪都写到这里 */
    public static String TEMP;
    private static File dir;

    public static void initFileDir(Context context) {
        dir = context.getExternalFilesDir(null);
        dir.mkdirs();
        TEMP = "file://" + new File(dir, "temp.jpg").getAbsolutePath();
    }

    /** 每次拍照一个新文件的路径 */
    public static String getTempCamera() {
        // The millisecond time stamp keeps the file names of separate shots apart.
        return new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
