/*
 * Wraps Glide image loading. Every load goes through the application context and dontAnimate(),
 * and the overloads differ only in placeholder and target. Calling init early builds Glide's
 * singleton once.
 */
package com.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * 图片加载。用 Application 加载，界面关闭后也不出错；圆形头像里渐变动画画不出来，所以都 dontAnimate()
 */
public class GlideUtil {

    public static void init(Context appContext) {
        // Glide.get creates the shared instance, so its setup cost is paid here rather than on the
        // first load.
        Glide.get(appContext);
    }

    public static void loadPicture(String url, ImageView view) {
        Glide.with(view.getContext().getApplicationContext()).load(url).dontAnimate().into(view);
    }

    /** placeholder 同时作为加载中和加载失败的图 */
    public static void loadPicture(String url, ImageView view, int placeholder) {
        Glide.with(view.getContext().getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(view);
    }

    public static void loadPicture(String url, GlideDrawableImageViewTarget target, int placeholder) {
        // Takes a target instead of a view, so a caller's GlideDrawableImageViewTarget receives
        // the result. The target's view supplies the context.
        Glide.with(target.getView().getContext().getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(target);
    }
}
