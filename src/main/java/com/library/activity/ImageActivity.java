/*
 * Full-screen image viewer. onGetBundle reads the address list and the start index from extras;
 * these are required, since they are read without a null check. init builds a ViewPager whose
 * adapter creates a zoomable PhotoView for each page on demand, loads that page's address into it
 * and removes it when the pager drops the page.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.library.R;
import com.library.utils.GlideUtil;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 看大图：extras "image_urls" 图片地址，"image_index" 先显示第几张。左右滑动翻页，可缩放，点图片关闭。
 */
public class ImageActivity extends BasicActivity {
    private ArrayList<String> urls;
    private int index;

    @Override
    protected int getViewId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        urls = bundle.getStringArrayList("image_urls");
        // A missing index reads as 0, the first image.
        index = bundle.getInt("image_index");
    }

    @Override
    protected void init() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(context);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // A single tap on the image closes the viewer.
                        finish();
                    }
                });
                GlideUtil.loadPicture(urls.get(position), photoView);
                // The page's view must be added to the container here, because the pager only
                // keeps the returned key.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the index refers to existing pages.
        viewPager.setCurrentItem(index);
    }
}
