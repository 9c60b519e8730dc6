/*
 * Robolectric tests that drive the notice composer end to end against the shared Backend fixture.
 * Each test logs in as a sender, fills MsgAddActivity, attaches a picture and chooses a send range
 * through Composer, and submits. It then switches the login to a recipient or a non-recipient and
 * checks through AuthApi what each one sees. Every API call and every activity built after
 * Backend.login runs as that user, so the order of logins in a test decides whose view is being
 * checked.
 */
package com.alrizo.easyedu.activity.main.notify;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NotifyDto;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MsgAddActivityTest {
    /**
     * Created in setUp only after Backend.setUp has run, so it reaches the freshly prepared
     * backend; each call made through it acts as whoever logged in last.
     */
    private AuthApi api;

    @Before
    public void setUp() {
        Backend.setUp();
        api = Http.http.createApi(AuthApi.class);
    }

    @Test
    public void publishedNoticeReachesItsRecipientsListAndSendersDetail() throws Exception {
        Backend.login("13800000001");
        // The nanoTime suffix makes the content unique, so matching by text can never hit a notice
        // left by another test.
        String text = "通知 " + System.nanoTime();
        // The picture bytes are built from the text, so the bytes served back later can be
        // compared exactly with what was uploaded.
        byte[] picture = ("picture " + text).getBytes("UTF-8");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.jpg");
        Files.write(file.toPath(), picture);

        SchoolMsgActivity notices = Robolectric.buildActivity(SchoolMsgActivity.class).setup().get();
        // The add screen is opened from the list's toolbar menu, and the started intent is reused,
        // so MsgAddActivity receives whatever extras the list passes to it.
        notices.titleToolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        MsgAddActivity add = Robolectric.buildActivity(MsgAddActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText(text);
        Composer.click(add.findViewById(R.id.image));
        Composer.click(Chat.inDialog("从相册中选择"));
        // The gallery picker is never run; its result is faked with the cached file's path under
        // "select_result", which is the key the composer reads.
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        // The range is chosen on the picker tab at index 1, walking down the given path before
        // ticking the named entries; the teacher-folder tests below use index 0.
        Composer.pickRange(add, 1, new String[]{"阳光实验小学", "一年级", "一年级(1)班", "陈小雨"}, "陈静", "陈刚");
        Composer.click(add.findViewById(R.id.complete_btn));
        // waitFor polls while the asynchronous submit runs; the assertTrue that follows fails the
        // test if waiting ended without the screen closing.
        Backend.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // a recipient's list shows it; the sender's row opens all their notices, the picture served as uploaded
        Backend.login("13900000001");
        SchoolMsgActivity list = Robolectric.buildActivity(SchoolMsgActivity.class).setup().get();
        // Clicking the recipient's row whose content equals the text starts NotifyDetailActivity,
        // and its intent carries the sender's "UID" used in the API calls below.
        Composer.click(Composer.row((RecyclerView) list.findViewById(R.id.list), R.id.content, text));
        Intent detail = shadowOf(list).getNextStartedActivity();
        NotifyDetailActivity senders = Robolectric.buildActivity(NotifyDetailActivity.class, detail).setup().get();
        Composer.row((RecyclerView) senders.findViewById(R.id.list), R.id.content, text);
        // get(0) expects the new notice to be first on page 1, with a page size of 10, of that
        // sender's notices as seen by this recipient.
        NotifyDto sent = Backend.call(api.schoolNotifyDetail(1, 10, detail.getStringExtra("UID"))).get(0);
        assertEquals(1, sent.getType());
        // The storage index is a URL, and reading it must return exactly the uploaded bytes.
        try (InputStream in = new URL(sent.getStorageIdx()).openStream()) {
            assertArrayEquals(picture, readAll(in));
        }

        // who was not picked does not get it
        Backend.login("13900000002");
        // A parent who was not ticked queries the same sender; none of the notices returned may
        // carry the text.
        for (NotifyDto n : Backend.call(api.schoolNotifyDetail(1, 10, detail.getStringExtra("UID"))))
            assertFalse(text.equals(n.getContent()));
    }

    @Test
    public void noRecipientIsPromptedAndSendsNothing() throws Exception {
        Backend.login("13800000001");
        MsgAddActivity add = Robolectric.buildActivity(MsgAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText("没有范围的通知");
        // A snapshot of the backend's request log; an unchanged size after the click shows the
        // missing range stopped the request before it was sent.
        long logged = Backend.log().size();
        Composer.click(add.findViewById(R.id.complete_btn));
        assertEquals("请选择发送范围", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(logged, Backend.log().size());
    }

    @Test
    public void aTeacherTabFolderReachesItsTeachersOnly() throws Exception {
        Backend.login("13800000001");
        String text = "二年级老师 " + System.nanoTime();
        MsgAddActivity add = Robolectric.buildActivity(MsgAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText(text);
        // Only the second-grade folder on tab 0 is ticked, so the second teacher account receives
        // the notice and the parent account does not.
        Composer.pickRange(add, 0, new String[]{"阳光实验小学"}, "二年级");
        Composer.click(add.findViewById(R.id.complete_btn));
        Backend.waitFor(add::isFinishing);

        Backend.login("13800000002");
        assertEquals(text, Backend.call(api.schoolNotifyDetail(1, 10, "1")).get(0).getContent());
        Backend.login("13900000001");
        for (NotifyDto n : Backend.call(api.schoolNotifyDetail(1, 10, "1"))) assertFalse(text.equals(n.getContent()));
    }

    /** The school checked, then 二年级 unchecked: the notice goes out, and 二年级's teacher is left out. */
    @Test
    public void aGroupCheckedThenOneChildUncheckedLeavesThatChildOut() throws Exception {
        Backend.login("13800000001");
        String text = "除二年级 " + System.nanoTime();
        MsgAddActivity add = Robolectric.buildActivity(MsgAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText(text);
        // Ticking the school and then the second grade leaves the whole school except that grade,
        // so the teacher below, who is reached only through that grade, must not see the notice.
        Composer.pickRange(add, 0, new String[]{"阳光实验小学"}, "阳光实验小学", "二年级");
        Composer.click(add.findViewById(R.id.complete_btn));
        Backend.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        Backend.login("13800000002");
        for (NotifyDto n : Backend.call(api.schoolNotifyDetail(1, 10, "1"))) assertFalse(text.equals(n.getContent()));
    }

    @Test
    public void aScheduledNoticeWaitsForItsTimeAndBadRangesAreRefused() throws Exception {
        Backend.login("13800000001");
        // The range is one entry with id 12 and type 6, and the send time is an hour ahead
        // (3,600,000 ms).
        String text = "定时通知 " + System.nanoTime(), parent = "[{\"id\":\"12\",\"type\":6}]";
        long later = System.currentTimeMillis() + 3600000;
        Backend.call(api.addSchoolNotify(0, 1, text, null, later, "王芳", parent, "", 0));
        // The sender's own view lists the scheduled notice at once, while the recipient's view
        // checked next must not show it yet.
        assertEquals(text, Backend.call(api.schoolNotifyDetail(1, 10, "1")).get(0).getContent());
        Backend.login("13900000002");
        for (NotifyDto n : Backend.call(api.schoolNotifyDetail(1, 10, "1"))) assertFalse(text.equals(n.getContent()));

        // Three malformed ranges are each refused with the same error code: an empty string, an
        // entry of type 9, and text that is not JSON.
        for (String range : new String[]{"", "[{\"id\":\"1\",\"type\":9}]", "not json"})
            Backend.assertFails(4000001, api.addSchoolNotify(0, 0, text, null, 0L, "刘洋", range, "", 0));
    }


    /**
     * Reads the stream to its end in 4096-byte chunks. With a non-empty buffer, read returns 0
     * only when nothing is left, so the loop stops at end of stream and returns every byte in
     * order.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
