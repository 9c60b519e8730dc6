/*
 * Drives the teachers tab of AppInstallActivity, whose rows form a tree opened level by level:
 * clicking a group row adds its children to the adapter. The list field is shared by row and open,
 * so it must be set before either is used. The test then checks the logged-in row, sends an SMS
 * from the first visible send button and finds its line in the backend log. Finally it checks that
 * a parent account cannot send one.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J68: the teachers' install state, a tick for who has logged in, and an SMS recommending the app to the others. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallActivityTest {
    private RecyclerView list;

    /**
     * Binds every adapter position with Composer.bound, not only the children on screen, and
     * returns the first row whose name matches, or null when none does.
     */
    private View row(String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (name.contentEquals(((TextView) Composer.bound(list, i).findViewById(R.id.name)).getText())) return Composer.bound(list, i);
        return null;
    }

    /**
     * Clicks a group row and waits until the count grows, i.e. until its children have loaded. The
     * row must exist, or the click throws a NullPointerException.
     */
    private void open(String name) throws Exception {
        int before = list.getAdapter().getItemCount();
        row(name).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() > before);
    }

    @Test
    public void showsWhoHasTheAppAndRecommendsItBySms() throws Exception {
        Backend.setUp();
        Backend.login("13800000002");
        AppInstallActivity activity = Robolectric.buildActivity(AppInstallActivity.class).setup().get();
        AppInstallFragment teachers = (AppInstallFragment) activity.adapter.getItem(0);
        list = (RecyclerView) teachers.getView().findViewById(R.id.list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The school is opened first; the grades inside it appear only after that.
        open("阳光实验小学");
        // a pull-down reloads the rows (folded again), changed only on the UI thread, which tells the list of them
        int opened = list.getAdapter().getItemCount();
        Backend.waitForOnMainThread(() -> Composer.pullDown((RefreshLayout) teachers.getView().findViewById(R.id.ref_layout)),
                () -> list.getAdapter().getItemCount() != opened, list.getAdapter(), () -> list.getAdapter().getItemCount());
        // The reload folded the tree again, so the school and then both grades are opened again.
        open("阳光实验小学");
        open("二年级");
        open("一年级");

        // The logged-in account's own row shows a tick and no send button.
        View me = row("李明");
        assertEquals(View.VISIBLE, me.findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.btn_send).getVisibility());
        // Sends to the first row that shows a send button and then returns; if no row has one, the
        // test fails at the end.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View send = Composer.bound(list, i).findViewById(R.id.btn_send);
            if (send == null || send.getVisibility() != View.VISIBLE) continue;
            // The log size before the click marks where this send's lines begin.
            int logged = Backend.log().size();
            send.performClick();
            Backend.waitFor(() -> "发送短信成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("发送短信成功", ShadowToast.getTextOfLatestToast());
            // The SMS line must hold an 11-digit mobile number starting with 1, followed by the
            // invitation text.
            assertTrue(Backend.log().subList(logged, Backend.log().size()).stream()
                    .anyMatch(line -> line.matches("SMS 1\\d{10} 李明邀请您使用易教育.*")));
            Backend.login("13900000003");
            // A parent account may not send the recommendation.
            Backend.assertFails(4030001, Http.http.createApi(AuthApi.class).appInstallsenMessage("13800000003"));
            return;
        }
        fail("no teacher without the app to recommend it to");
    }
}
