/*
 * Robolectric tests for the safety-warning list. A teacher account stores a warning through the
 * backend API. A parent account then drives SafeListActivity and checks which activities the
 * toolbar search, a row click and an avatar click start, and with which extras. Backend.setUp runs
 * before each test, and Backend.login switches the session that later API calls and newly built
 * activities use, so each step runs as whoever logged in last. The second test uses only the API
 * to check that a scheduled warning, and one sent to another class, stay out of a recipient's
 * search and detail.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SafeListDto;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeListActivityTest {
    /** Teacher 13800000001 sends a warning with text and an image to the parents of class 1; gives it back. */
    static SafeListDto addWarning(String title) throws Exception {
        Backend.login("13800000001");
        // A send time of 0 makes the warning visible at once, unlike the future time used in the
        // second test.
        Backend.call(Http.http.createApi(AuthApi.class).addSafeWarning(1, 0, title, "带好雨具", "safe/rain.png",
                0L, "王老师", "[{\"id\":\"1\",\"type\":3}]", "", 0));
        for (SafeListDto dto : Backend.call(Http.http.createApi(AuthApi.class).safeEarlyWarningSearch(1, 10, title)))
            return dto;
        throw new AssertionError("not stored: " + title);
    }

    @Before
    public void setUp() {
        Backend.setUp();
    }

    @Test
    public void warningsListTheNewItemWithSearchAndItsSenderOpensHisList() throws Exception {
        // nanoTime % 100000 gives a suffix of up to five digits, e.g. 1234567890123 gives 90123,
        // so reruns against the same backend rarely share a title.
        String title = "列表预警" + System.nanoTime() % 100000;
        SafeListDto item = addWarning(title);
        // Switches to a parent account after storing, so the list below is a recipient's view.
        Backend.login("13900000001");
        SafeListActivity activity = Robolectric.buildActivity(SafeListActivity.class,
                new Intent().putExtra("from", 2)).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.title_toolbar);
        // Triggers the search menu item; the started SafeSearchActivity must carry the same from
        // value, 2, that this list was opened with.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SafeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("from", 0));

        // Composer.row finds the row whose title view shows the new title; clicking it must open
        // the detail with the stored id.
        View row = Composer.row((RecyclerView) activity.findViewById(R.id.list), R.id.title, title);
        Composer.click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SafeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(item.getId(), detail.getLongExtra("id", 0));
        // The avatar in the same row opens the sender's own list, titled with the sender's name,
        // and that list must also contain the new item.
        Composer.click(row.findViewById(R.id.avatar));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SafeListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("王芳", started.getStringExtra("title"));
        SafeListDetailActivity senders = Robolectric.buildActivity(SafeListDetailActivity.class, started).setup().get();
        Composer.row((RecyclerView) senders.findViewById(R.id.list), R.id.title, title);
    }

    @Test
    public void onlyRecipientsSeeAnItemAndNotBeforeItsSendTime() throws Exception {
        AuthApi api = Http.http.createApi(AuthApi.class);
        Backend.login("13800000001");
        // later is scheduled an hour ahead (3600000 ms), and class3 goes only to class id 3; the
        // sending teacher still finds later by search.
        String later = "定时预警" + System.nanoTime() % 100000, class3 = "三班预警" + System.nanoTime() % 100000;
        Backend.call(api.addSafeWarning(0, 1, later, "明天", null, System.currentTimeMillis() + 3600000L, "王老师",
                "[{\"id\":\"1\",\"type\":3}]", "", 0));
        Backend.call(api.addSafeWarning(0, 0, class3, "今天", null, 0L, "王老师", "[{\"id\":\"3\",\"type\":3}]", "", 0));
        assertEquals(1, Backend.call(api.safeEarlyWarningSearch(1, 10, later)).size());

        // This parent sees neither item: not the scheduled one, and not the one for class 3.
        Backend.login("13900000002");
        assertTrue(Backend.call(api.safeEarlyWarningSearch(1, 10, later)).isEmpty());
        assertTrue(Backend.call(api.safeEarlyWarningSearch(1, 10, class3)).isEmpty());
        // This parent does receive the class 3 item but still not the scheduled one; its id is
        // taken so the other parent can try the detail.
        Backend.login("13900000001");
        assertTrue(Backend.call(api.safeEarlyWarningSearch(1, 10, later)).isEmpty());
        long id = Backend.call(api.safeEarlyWarningSearch(1, 10, class3)).get(0).getId();
        Backend.login("13900000002");
        // Asking for the detail directly by id must also fail with the given code, so being left
        // out of search is not the only check.
        Backend.assertFails(4030001, api.safeEarlyWarningDetail("" + id));
    }
}
