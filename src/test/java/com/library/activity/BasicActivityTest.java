/*
 * Exercises BasicListActivity through a minimal subclass, Screen, which records each callback it
 * receives in calls. One test checks that intent extras reach onGetBundle before init and that the
 * title set in init appears in the toolbar. The other checks when a pull-up triggers loadData:
 * swipeUp sends a synthetic drag into the RefreshLayout, and onLoad is called by hand with the
 * number of rows just received, as a finished load would report it.
 */
package com.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.library.R;
import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.listener.OnItemListener;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the library's screen bases that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {

    /**
     * loadData only records the page, and rows is filled by the test, so calls shows exactly what
     * the base class asks for and when.
     */
    public static class Screen extends BasicListActivity {
        final List<String> calls = new ArrayList<>();
        final List<String> rows = new ArrayList<>();

        @Override
        protected void onGetBundle(Bundle bundle) {
            // A null listView when the extras arrive is what shows that onGetBundle runs before
            // init.
            calls.add("bundle " + bundle.getString("title") + (listView == null ? " before init" : ""));
        }

        @Override
        protected void init() {
            super.init();
            setToolbar((android.support.v7.widget.Toolbar) findViewById(R.id.title_toolbar), "列表");
            calls.add("init");
        }

        @Override
        public void loadData(int page) {
            calls.add("load " + page);
        }

        @Override
        public RecyclerView.Adapter getAdapter() {
            // Uses the library's loading-dialog layout as the row layout and binds nothing,
            // because the tests only need rows that exist and can be clicked.
            RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(rows, R.layout.dialog_loading) {
                @Override
                public BaseViewHolder holder(View itemView, int viewType) {
                    return new BaseViewHolder<String>(itemView) {
                        @Override
                        public void build(String object, int position) {
                        }
                    };
                }
            };
            adapter.setOnItemClickListener(new OnItemListener() {
                @Override
                public void onItem(View view, int position) {
                    calls.add("item " + position);
                }
            });
            return adapter;
        }
    }

    /**
     * Down at y 400, a move to y 100 after 100 ms, then up at 200 ms, all at x 10: a 300-pixel
     * upward drag in the view's coordinates.
     */
    public static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void extrasReachOnGetBundleBeforeInitAndTitleGoesIntoTheToolbar() {
        Screen screen = Robolectric.buildActivity(Screen.class,
                new Intent().putExtra("title", "通知")).setup().get();
        assertEquals(Arrays.asList("bundle 通知 before init", "init"), screen.calls);
        assertEquals("列表", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.right_btn).getVisibility());
    }

    @Test
    public void pullUpLoadsTheNextPageOnlyAfterAFullPage() {
        Screen screen = Robolectric.buildActivity(Screen.class, new Intent().putExtra("title", "")).setup().get();
        RefreshLayout refresh = (RefreshLayout) screen.findViewById(R.id.ref_layout);
        // Cleared so that only the calls caused by the steps below are recorded.
        screen.calls.clear();

        // A load with no rows shows the empty message, and a pull-up after it asks for no page.
        screen.onLoad(0);
        assertEquals(View.VISIBLE, screen.message.getVisibility());
        swipeUp(refresh);
        assertEquals(0, screen.calls.size());

        screen.rows.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        screen.listView.getAdapter().notifyDataSetChanged();
        // A full page of 10 rows hides the message and lets the next pull-up ask for page 2.
        screen.onLoad(10);
        assertEquals(View.GONE, screen.message.getVisibility());
        // Runs pending main-thread work, such as the layout after notifyDataSetChanged, before the
        // gesture.
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(refresh);
        // A short page of 3 rows ends paging, so this second pull-up adds no load call; calls then
        // holds a single load, for page 2.
        screen.onLoad(3);
        swipeUp(refresh);
        // A click on the row bound at position 2 reaches the adapter's item listener.
        screen.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList("load 2", "item 2"), screen.calls);
    }
}
