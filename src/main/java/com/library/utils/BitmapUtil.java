/*
 * Static helpers that load a Bitmap from a local path: either a small frame of a video through
 * ThumbnailUtils, or a full decode of an image file.
 */
package com.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class BitmapUtil {

    /** 视频缩略图 */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** 读取本地图片 */
    public static Bitmap decodeBitmapSd(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}
