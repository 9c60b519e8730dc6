/*
 * Drives the composer's range picker under Robolectric. Clicks run the main looper to the end of
 * its tasks, and rows are found among a RecyclerView's attached children by a TextView's text.
 * pickRange chains these steps: it opens ChooseChildActivity, expands folders, folds them with a
 * simulated pull-down, opens them again, ticks rows and hands the picker's result back to the
 * composer. laidOut and bound give rows without waiting, either by forcing a layout or by binding
 * a holder directly. pullDown reads RefreshLayout's private listener field by reflection, so it
 * depends on that field's name.
 */
package com.alrizo.easyedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrizo.easyedu.activity.main.common.ChooseChildActivity;
import com.alrizo.easyedu.activity.main.common.SendRange2Fragment;
import com.library.widget.refreshlayout.RefreshLayout;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: taps through the composer's range picker and finds list rows by their text. */
public class Composer {

    /** A click, then the main looper runs its due and delayed tasks (layout passes, ButterKnife's debounce). */
    public static void click(View view) {
        view.performClick();
        // Unlike idle, runToEndOfTasks also runs delayed tasks, moving the looper's clock forward
        // to reach them.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** The row of list whose TextView id shows text, once it is laid out. */
    public static View row(final RecyclerView list, final int id, final String text) throws Exception {
        Backend.waitFor(() -> {
            // Each poll drains the main looper first, so rows posted by adapter updates are laid
            // out before find looks for them.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            return find(list, id, text) != null;
        });
        View row = find(list, id, text);
        assertNotNull(text, row);
        return row;
    }

    /** Row i of list after laying the list out (360 x 4000 px), so that its newest rows are there. */
    public static View laidOut(RecyclerView list, int i) {
        // An exact 360 x 4000 size lays out every row that fits in 4000 px; a row beyond that has
        // no holder, so findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of list, made and bound by its adapter as the list would, laid out or not. */
    public static View bound(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the item's own view type, so an adapter with several layouts gives the right one;
        // the holder is never attached to list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static View find(RecyclerView list, int id, String text) {
        // Only attached children are searched, so a row that is not laid out yet is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** A pull-down on layout as SwipeRefreshLayout gives it: refreshing, then its listener told; gives back layout. */
    public static RefreshLayout pullDown(RefreshLayout layout) throws Exception {
        Field listener = RefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // Refreshing is set before the listener is called, in the order a real pull-down gives.
        layout.setRefreshing(true);
        ((RefreshLayout.OnRefreshListener) listener.get(layout)).onPullDownToRefresh();
        return layout;
    }

    /**
     * From a composer, opens ChooseChildActivity on tab (0 teachers, 1 parents), opens the folders named in
     * path one after the other (and, pulled down, which folds the list, again), checks (or unchecks) the rows named
     * in check one after the other, each once its walk has run, confirms and hands the result to the composer.
     */
    public static void pickRange(Activity composer, int tab, String[] path, final String... check) throws Exception {
        click(composer.findViewById(R.id.range_layout));
        Intent request = shadowOf(composer).getNextStartedActivity();
        ChooseChildActivity picker = Robolectric.buildActivity(ChooseChildActivity.class, request).setup().get();
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // The fragment is taken from picker.adapter by the same index as the page that was just
        // shown.
        final SendRange2Fragment fragment = (SendRange2Fragment) picker.adapter.getItem(tab);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
        // row waits for each name in turn, so path must list a parent before the folder it
        // contains.
        for (String name : path) click(row(list, R.id.name, name));
        if (path.length > 0) {
            // once the opened folders' children are in, a pull-down folds the tree again; it, and each check, is
            // walked on the main thread, where they are read
            Backend.waitForCalls();
            final RefreshLayout refresh = (RefreshLayout) fragment.getView().findViewById(R.id.ref_layout);
            // Backend.waitForOnMainThread runs the pull-down and waits until refreshing has ended.
            Backend.waitForOnMainThread(() -> pullDown(refresh), () -> !refresh.isRefreshing(), list.getAdapter(), () -> list.getAdapter().getItemCount());
            // The pull-down folded the tree, so the same path is opened again.
            for (String name : path) click(row(list, R.id.name, name));
        }
        for (String name : check) {
            // Each tick is awaited by a change in the number of checked nodes; unticking a row
            // that is already ticked changes the count too.
            final int before = fragment.adapter.checkNodes.size();
            final View box = row(list, R.id.name, name).findViewById(R.id.checkbox);
            Backend.waitForOnMainThread(box::performClick, () -> fragment.adapter.checkNodes.size() != before, fragment.adapter, () -> fragment.adapter.checkNodes.size());
        }
        click(picker.findViewById(R.id.right_btn));
        // Hands the picker's result code and intent to the composer as the answer to the original
        // request intent.
        shadowOf(composer).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
