/*
 * Drives the favourites screen against the test backend: a logged-in parent collects two newly
 * created safety warnings, the screen lists them, a tap on a row opens that warning's detail
 * screen, and edit mode deletes a checked row. collectedWarning seeds the data through the API
 * before the activity is built, so the first load already holds both favourites. The test reads
 * bound rows through Composer.bound and checks each result twice: on screen, and in the favourites
 * list the backend itself returns.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.safe.SafeDetailActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.CollectDto;
import com.alrizo.easyedu.dto.SafeListDto;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66: the favourites list, newest first; a row opens what was collected; edit mode deletes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class FavrateActivityTest {
    private RecyclerView list;

    /** A warning to the caller's own child's parents (the caller), collected; gives back its id. */
    private static long collectedWarning(String title) throws Exception {
        AuthApi api = Http.http.createApi(AuthApi.class);
        Backend.call(api.addSafeWarning(0, 0, title, "内容" + title, null, 0L, "赵丽",
                "[{\"id\":\"104\",\"type\":4}]", "", 0));
        // The search is by a title unique to this run, so element 0 is taken to be the warning
        // just added; an empty result would throw here.
        List<SafeListDto> found = Backend.call(api.safeEarlyWarningSearch(1, 10, title));
        Backend.call(api.collect(found.get(0).getId(), 1));
        return found.get(0).getId();
    }

    @Test
    public void listsOpensAndDeletesFavourites() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        // System.nanoTime makes the titles unique, so the title search and the list assertions
        // match only this run's warnings.
        String title = "收藏" + System.nanoTime();
        // The warnings are collected in this order, so "b" is the newer favourite: row 0 in a list
        // sorted newest first, with "a" in row 1.
        long older = collectedWarning(title + "a"), newer = collectedWarning(title + "b");
        FavrateActivity activity = Robolectric.buildActivity(FavrateActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.list);
        // The list loads asynchronously, so the test waits for both rows before reading them.
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2);

        assertEquals("内容" + title + "b", ((TextView) Composer.bound(list, 0).findViewById(R.id.class_name)).getText().toString());
        assertEquals("赵丽", ((TextView) Composer.bound(list, 0).findViewById(R.id.name)).getText().toString());
        // Row 1 is the older favourite, so the intent that is started must carry its id, with the
        // "from" extra set to 2 by this screen.
        click(Composer.bound(list, 1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SafeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("from", 0));
        assertEquals(older, opened.getLongExtra("id", 0));

        Button edit = (Button) activity.findViewById(R.id.right_btn);
        click(edit);
        assertEquals(View.VISIBLE, Composer.bound(list, 0).findViewById(R.id.checkbox).getVisibility());
        // In edit mode a tap checks the row instead of opening it, and the edit button's text
        // changes to the delete label once a row is checked.
        click(Composer.bound(list, 0));
        assertEquals("删除", edit.getText().toString());
        int before = list.getAdapter().getItemCount();
        // A second tap on the same button deletes the checked row (the newer one, in row 0) and
        // leaves edit mode, which the restored label and the hidden checkbox confirm.
        click(edit);
        Backend.waitFor(() -> list.getAdapter().getItemCount() < before);

        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, Composer.bound(list, 0).findViewById(R.id.checkbox).getVisibility());
        // The backend is queried directly, so the deletion is shown to have reached it and not
        // just the adapter.
        List<CollectDto> left = Backend.call(Http.http.createApi(UserApi.class).listCollect(null, null, 10));
        assertFalse(left.stream().anyMatch(c -> c.targetId == newer));
        assertTrue(left.stream().anyMatch(c -> c.targetId == older));
    }
}
