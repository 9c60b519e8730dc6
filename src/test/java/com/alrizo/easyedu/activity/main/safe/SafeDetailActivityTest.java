/*
 * Robolectric tests of the safety-warning detail screen. setUp creates a warning through
 * SafeListActivityTest.addWarning, logs in as a parent and opens the detail, then waits until the
 * content is shown. The tests check the displayed fields and the image viewer intent, and
 * collecting and uncollecting against both the detail's collect status and the favourites list.
 * They also check that favourites are per user and that a failed load closes the loading dialog.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.CollectDto;
import com.alrizo.easyedu.dto.SafeListDto;
import com.library.activity.ImageActivity;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeDetailActivityTest {
    /**
     * The warning created for each test; its id feeds the detail intent and every collect call.
     */
    private SafeListDto item;
    private SafeDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        item = SafeListActivityTest.addWarning("详情预警" + System.nanoTime() % 100000);
        Backend.login("13900000002");
        activity = Robolectric.buildActivity(SafeDetailActivity.class,
                new Intent().putExtra("from", 2).putExtra("id", item.getId())).setup().get();
        // The content layout becomes visible only once the detail has loaded, so tests start after
        // the first response.
        Backend.waitFor(() -> activity.contentLayout.getVisibility() == View.VISIBLE);
    }

    /** The caller's collect state of the item, by its detail; checked against the favourites list (kind 1). */
    private int collectStatus() throws Exception {
        // The loop counts this user's favourites entries for the item, and the equality check
        // means a status of 1 must match exactly one entry, with no duplicates.
        int status = Backend.call(Http.http.createApi(AuthApi.class).safeEarlyWarningDetail("" + item.getId())).getCollectStatus();
        int listed = 0;
        for (CollectDto c : Backend.call(Http.http.createApi(UserApi.class).listCollect(null, 1, 10)))
            if (c.targetId == item.getId() && c.type == 1) listed++;
        assertEquals(status, listed);
        return status;
    }

    @Test
    public void showsTitleTextAndImage() throws Exception {
        assertEquals(item.getBanner(), ((TextView) activity.findViewById(R.id.titles)).getText().toString());
        assertEquals("带好雨具", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals("王芳", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://localhost:10080/safe/rain.png", viewer.getStringArrayListExtra("image_urls").get(0));
    }

    @Test
    public void collectingThenUncollectingFlipsBackendAndIcon() throws Exception {
        ImageView collect = (ImageView) activity.findViewById(R.id.collect);
        // Each icon drawable is identified by the resource it was created from: collect before
        // collecting, nav_favor_pre after.
        assertEquals(R.drawable.collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        Backend.waitFor(() -> activity.isCollect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.nav_favor_pre, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals(1, collectStatus());

        collect.performClick();
        Backend.waitFor(() -> !activity.isCollect);
        assertFalse(activity.isCollect);
        assertEquals("已经取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals(0, collectStatus());
    }

    @Test
    public void aFavouriteIsKeptOncePerUserAndOnlyItsOwnerDeletesIt() throws Exception {
        AuthApi auth = Http.http.createApi(AuthApi.class);
        UserApi user = Http.http.createApi(UserApi.class);
        // Collecting twice must still leave a single entry, so the status stays at 1.
        Backend.call(auth.collect(item.getId(), 1));
        Backend.call(auth.collect(item.getId(), 1));
        long collectId = Backend.call(auth.safeEarlyWarningDetail("" + item.getId())).getCollectId();
        assertEquals(1, collectStatus());

        Backend.login("13900000001");
        // The other parent's delete of the first parent's favourite, and a collect of kind 9, must
        // both leave the owner's favourite in place, as checked after logging back in.
        Backend.call(user.deleteCollection("" + collectId));
        Backend.assertFails(4000001, auth.collect(item.getId(), 9));
        Backend.login("13900000002");
        assertEquals(1, collectStatus());
    }

    @Test
    public void aDetailThatFailsToLoadClosesTheLoadingDialog() throws Exception {
        // An id 1000 past the created warning does not exist, so the load fails; after its toast,
        // the loading dialog must already be dismissed.
        SafeDetailActivity missing = Robolectric.buildActivity(SafeDetailActivity.class,
                new Intent().putExtra("from", 2).putExtra("id", item.getId() + 1000)).setup().get();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(missing.loading.isShowing());
    }
}
