/*
 * Tabbed pager screen. The adapter's titles and fragments lists, filled in pairs by addItem, drive
 * both the ViewPager pages and a row of tab labels. notifyDataSetChanged publishes the pages and
 * redraws the tabs, and the page listener records myPositon and redraws them on every page change.
 * Tapping a tab moves the pager, which fires that same listener. Pages appear only after addItem
 * is followed by notifyDataSetChanged.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏 + 一排标签 + ViewPager。子类在 init() 里 addItem 加页，再 notifyDataSetChanged()。
 */
public abstract class BasicViewPagerActivity extends BasicActivity {
    /**
     * Public so that titles can be changed through updateTitle.
     */
    public ViewPagerAdapter adapter;
    /** 标签栏 */
    protected View indicator;
    /** 当前页 */
    protected int myPositon;
    private ViewPager viewPager;

    @Override
    protected int getViewId() {
        return R.layout.activity_basic_view_pager;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        indicator = findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                myPositon = position;
                showTabs();
            }
        });
    }

    /** 按加入顺序排列标签 */
    protected void addItem(String title, Fragment fragment) {
        adapter.titles.add(title);
        // Titles and fragments stay the same length only because they are always added together
        // here.
        adapter.fragments.add(fragment);
    }

    /** 刷新页面和标签文字；所有页都保留不销毁 */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // A limit equal to the page count keeps every page alive; with 3 pages the limit is 3. The
        // floor of 1 covers the case of no pages yet.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        showTabs();
    }

    private void showTabs() {
        // indicator must be a LinearLayout in the layout, or this cast fails.
        LinearLayout tabs = (LinearLayout) indicator;
        // Rebuilds every tab on each change instead of updating the colors in place.
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // The current tab uses main_color, and the others use a fixed color.
            tab.setTextColor(i == myPositon ? getResources().getColor(R.color.main_color) : 0xff666666);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Serves pages and titles from two parallel lists; the page count follows fragments.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /** 改第 position 个标签的文字，随后 notifyDataSetChanged() 显示 */
        public void updateTitle(String title, int position) {
            // Only the label changes. The index must already exist, or set throws.
            titles.set(position, title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
