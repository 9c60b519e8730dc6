/*
 * Robolectric tests for SafeSearchActivity. The teacher stores warnings through
 * SafeListActivityTest.addWarning, then a parent types into the search field and fires the IME
 * search action, and the tests read the result list's adapter. The first test checks that part of
 * a title finds it, and that a word nobody used brings the no-data toast and an empty list. The
 * second checks that repeating a search restarts paging from page one.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.library.activity.BasicActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SafeSearchActivityTest {

    @Test
    public void aWordOfTheTitleFindsItAndAWordOfNoneFindsNothing() throws Exception {
        Backend.setUp();
        String word = "搜" + System.nanoTime() % 100000;
        String title = "暴雨" + word + "预警";
        SafeListActivityTest.addWarning(title);
        Backend.login("13900000001");
        SafeSearchActivity activity = Robolectric.buildActivity(SafeSearchActivity.class,
                new Intent().putExtra("from", 2)).setup().get();
        // The search box is the view with id phone_et, and the search starts on IME_ACTION_SEARCH,
        // not on a text change.
        EditText field = (EditText) activity.findViewById(R.id.phone_et);

        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        Composer.row(list, R.id.title, title);
        // Exactly one row is expected, since the word's suffix makes this title the only match.
        assertEquals(1, list.getAdapter().getItemCount());

        // Resets the toast so the wait below sees only the toast this search raises.
        ShadowToast.reset();
        field.setText("无此" + word + "词");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有该数据", ShadowToast.getTextOfLatestToast());
        // The empty search also clears the rows left by the earlier search.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aNewSearchPagesOnFromItsFirstPage() throws Exception {
        Backend.setUp();
        String word = "页" + System.nanoTime() % 100000;
        // Eleven items share one word: a first page of 10, then the 11th on the next page.
        for (int i = 0; i < 11; i++) SafeListActivityTest.addWarning("暴雨" + word + "第" + i + "条");
        Backend.login("13900000001");
        SafeSearchActivity activity = Robolectric.buildActivity(SafeSearchActivity.class,
                new Intent().putExtra("from", 2)).setup().get();
        EditText field = (EditText) activity.findViewById(R.id.phone_et);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        field.setText(word);
        // Runs twice. If the second search kept the first one's page counter, its load and swipe
        // would not give 10 and then 11 rows.
        for (int search = 0; search < 2; search++) {
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Swiping up on the refresh layout loads the next page; waiting until refreshing stops
            // makes the count final.
            BasicActivityTest.swipeUp(activity.findViewById(R.id.ref_layout));
            Backend.waitFor(() -> !activity.refreshLayout.isRefreshing());
            assertEquals(11, list.getAdapter().getItemCount());
        }
    }
}
