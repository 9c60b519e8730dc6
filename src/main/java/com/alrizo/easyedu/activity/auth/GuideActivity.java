/*
 * Shows the first-run guide as a pager of three full-screen images with a button that appears only
 * on the last page. Tapping the button records under first_in that the guide has been seen, opens
 * login and closes this screen. The adapter serves pre-built ImageViews from viewlist, one per
 * drawable in pages. pages and viewlist therefore stay the same length, and their indexes line up.
 */
package com.alrizo.easyedu.activity.auth;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;

import java.util.ArrayList;

public class GuideActivity extends BasicActivity {

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.btn)
    Button btn;

    /**
     * The order here is the page order; its length drives both the adapter count and the last-page
     * test.
     */
    private Integer[] pages={R.drawable.welcome1,R.drawable.welcome2, R.drawable.welcome3};
    private GuidePageAdapter adapter;
    private ArrayList<View> viewlist;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        viewlist=new ArrayList<>();
        adapter=new GuidePageAdapter();
        mViewPager.setAdapter(adapter);
        // Each image fills the pager and is center-cropped; the views are built once and reused by
        // the adapter.
        for (int i = 0; i < pages.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(pages[i]);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewlist.add(iv);
        }
        initListener();
    }



    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//判断页面是否停留在最后一页
                // With three pages the button shows only at position 2, and paging back hides it
                // again; INVISIBLE keeps its layout space.
                if (position == pages.length - 1) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick(R.id.btn)
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn:
                // SplashActivity reads first_in (default true) to decide whether to show this
                // guide, so writing false here skips it on later launches.
                Hawk.put("first_in",false);
                startActivity(null, LoginActivity.class);
                finish();
                break;
        }
    }
     private  class  GuidePageAdapter extends PagerAdapter{


        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The item keys are the views themselves, so the object returned by instantiateItem is
            // matched by identity.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view without discarding it, so the same ImageView can be added
            // again when the user pages back.
            container.removeView(viewlist.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewlist.get(position));
            return viewlist.get(position);
        }
    }
}
