/*
 * ImageView whose zoom and pan come from a PhotoViewAttacher created in the constructor. Each new
 * drawable makes the attacher refit the image.
 */
package com.library.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片控件，手势由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches the view to the MATRIX scale type and takes over its touch events.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造里设置 src 时 attacher 还没建好
        if (attacher != null) {
            // Refits the new drawable and drops any zoom left over from the previous one.
            attacher.update();
        }
    }
}
