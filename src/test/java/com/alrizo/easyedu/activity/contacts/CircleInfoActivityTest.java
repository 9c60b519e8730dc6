/*
 * Robolectric tests for the class and teacher circles. Posts are made and read both through the
 * screens (CircleInfoActivity, SendCircleActivity, the detail and person pages) and directly
 * through CircleApi. Backend.login switches between users so the same test can act as a teacher or
 * a parent. Uploads are checked by downloading the stored URL and comparing bytes, and permission
 * rules by the error codes the API returns. The 2000dp height qualifier gives the lists room to
 * lay out more rows at once.
 */
package com.alrizo.easyedu.activity.contacts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.chat.ChatFragment;
import com.alrizo.easyedu.activity.common.InputDialog;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.Http;
import com.library.im.controller.HxHelper;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CircleInfoActivityTest {
    private CircleApi api;

    /**
     * The backend is prepared before each test, and the API proxy is created after it.
     */
    @Before
    public void setUp() {
        Backend.setUp();
        api = Http.http.createApi(CircleApi.class);
    }

    /** As the logged-in user, a text post to the class circle of classId (null: the current class); its id. */
    private CircleDto post(Long classId, String text) throws Exception {
        // The post's id is taken from the circle's first entry. That relies on the newest post
        // coming first and on no other post landing in between.
        Backend.call(api.sendCircle(classId, 0, null, text, 1));
        return Backend.call(api.classCircle(null, classId)).circleList.get(0);
    }

    /**
     * The type goes in as an extra. The tests use 1 for the class circle and 2 for the teacher
     * circle.
     */
    private static ActivityController<CircleInfoActivity> circle(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CircleInfoActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    private static byte[] file(File file, String text) throws Exception {
        // nanoTime makes each file's bytes unique, so a matching download proves it is this very
        // upload.
        byte[] bytes = (text + System.nanoTime()).getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    private static byte[] download(String url) throws Exception {
        // Copies the stream in 4 KB chunks until read reports no more bytes.
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** J38, J37: a teacher posts text and a picture from the class circle's header; it comes first in the circle. */
    @Test
    public void postedTextAndPictureComeFirstInTheClassCircle() throws Exception {
        Backend.login("13800000001");
        ActivityController<CircleInfoActivity> controller = circle(1);
        CircleInfoActivity circle = controller.get();
        // Waits until rows have loaded and the send control in the header exists.
        Backend.waitFor(() -> list(circle).getAdapter().getItemCount() > 0 && circle.findViewById(R.id.send) != null);
        assertEquals("班级圈", ((TextView) circle.findViewById(R.id.title)).getText().toString());
        Composer.click(circle.findViewById(R.id.send));
        Intent request = shadowOf(circle).getNextStartedActivity();
        // The composer is asked to post to the class circle of class 1.
        assertEquals(1, request.getIntExtra("type", 0));
        assertEquals(1L, request.getLongExtra("classId", 0));

        String text = "春游照片 " + System.nanoTime();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "circle.jpg");
        byte[] bytes = file(picture, text);
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class, request).setup().get();
        // tried empty first: refused; the picture added afterwards through the grid's add cell is still sent
        Composer.click(send.findViewById(R.id.right_btn));
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.content)).setText(text);
        ((AdapterView<?>) send.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Composer.click(Chat.inDialog("从相册中选择"));
        Intent pick = shadowOf(send).getNextStartedActivity();
        // The album's result is the select_result list of file paths, here holding only the
        // written picture.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        Composer.click(send.findViewById(R.id.right_btn));
        Backend.waitFor(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the circle reload, so the new post shows up.
        controller.pause().resume();
        View row = Composer.row(list(circle), R.id.content, text);
        // Position 1, so exactly one row precedes the new post.
        assertEquals(1, list(circle).getChildAdapterPosition(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        CircleDto first = Backend.call(api.classCircle(null, 1L)).circleList.get(0);
        assertEquals(text, first.content);
        assertEquals(1, first.type);
        // storageIds holds the picture's URL, and its bytes must equal what was written.
        assertArrayEquals(bytes, download(first.storageIds));
    }

    /** J39: a parent likes a post, replies to the teacher's comment, comments and deletes his own comment. */
    @Test
    public void likeReplyCommentAndDeleteTheComment() throws Exception {
        Backend.login("13800000001");
        String text = "运动会 " + System.nanoTime();
        CircleDto posted = post(1L, text);
        // The teacher comments as well, so the parent has a comment to reply to.
        Backend.call(api.reply(0, posted.id, "欢迎家长来看", null));

        Backend.login("13900000002");
        CircleInfoActivity circle = circle(1).get();
        View row = Composer.row(list(circle), R.id.content, text);
        Composer.click(row.findViewById(R.id.like));
        // The row is looked up again after the like, once its likes line shows the parent.
        row = Composer.row(list(circle), R.id.likes, "♥ 刘洋");
        assertEquals("取消赞", ((TextView) row.findViewById(R.id.like)).getText().toString());

        // Tapping someone else's comment opens the reply dialog under the tag 'reply', with a hint
        // naming that commenter.
        Composer.click(((LinearLayout) row.findViewById(R.id.comments)).getChildAt(0));
        InputDialog dialog = (InputDialog) circle.getSupportFragmentManager().findFragmentByTag("reply");
        EditText input = (EditText) dialog.getView().findViewById(R.id.et_sendmessage);
        assertEquals("回复王芳:", input.getHint().toString());
        input.setText("一定到");
        Composer.click(dialog.getView().findViewById(R.id.btn_send));
        // The reply shows as a second comment line once the server has saved it.
        Backend.waitFor(() -> comments(circle, text).getChildCount() == 2);
        assertEquals("刘洋回复王芳：一定到", ((TextView) comments(circle, text).getChildAt(1)).getText().toString());

        // Tapping one's own comment deletes it with no further step, leaving only the teacher's
        // comment.
        Composer.click(comments(circle, text).getChildAt(1));
        Backend.waitFor(() -> comments(circle, text).getChildCount() == 1);
        CircleDto detail = Backend.call(api.detail(posted.id));
        assertEquals(1, detail.comments.size());
        assertEquals("欢迎家长来看", detail.comments.get(0).content);
        assertEquals("刘洋", detail.favedUsers.get(0).name);
        // isParse is read by the logged-in parent, who still likes the post.
        assertTrue(detail.isParse);
    }

    private static LinearLayout comments(CircleInfoActivity circle, String text) throws Exception {
        return (LinearLayout) Composer.row(list(circle), R.id.content, text).findViewById(R.id.comments);
    }

    /** J40: the author's avatar on a post opens his page, which lists the post. */
    @Test
    public void authorsPageListsThePost() throws Exception {
        Backend.login("13800000001");
        String text = "读书角 " + System.nanoTime();
        post(1L, text);

        // A different user opens the circle, so the avatar leads to someone else's page.
        Backend.login("13900000001");
        CircleInfoActivity circle = circle(1).get();
        Composer.click(Composer.row(list(circle), R.id.content, text).findViewById(R.id.avatar));
        Intent page = shadowOf(circle).getNextStartedActivity();
        // The page request carries the author's user id, which is 1 here.
        assertEquals(1L, page.getLongExtra("uid", 0));
        PersonCircleActivity person = Robolectric.buildActivity(PersonCircleActivity.class, page).setup().get();
        Composer.row(list(person), R.id.content, text);
        Composer.row(list(person), R.id.name, "王芳");
    }

    /** J41: a picture picked from the cover becomes the user's circle cover, also at the next log-in. */
    @Test
    public void coverChangesAndComesWithTheNextLogin() throws Exception {
        Backend.login("13800000001");
        CircleInfoActivity circle = circle(2).get();
        // The cover is reached through the header row that shows the user's name.
        Composer.click(Composer.row(list(circle), R.id.name, "王芳").findViewById(R.id.cover));
        Intent pick = shadowOf(circle).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        byte[] bytes = file(picture, "cover");
        shadowOf(circle).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is asynchronous; the toast marks that the new cover is saved.
        Backend.waitFor(() -> "封面已更换".equals(ShadowToast.getTextOfLatestToast()));

        // The cover URL is read from the user object stored under USER, and logging in again must
        // return the same URL.
        String cover = ((UserInfo) Hawk.get("USER")).circleBgp;
        assertArrayEquals(bytes, download(cover));
        assertEquals(cover, Backend.login("13800000001").circleBgp);
    }

    /** J42: a teacher-circle post shared from its detail to a teacher is a chat message that opens the post's detail. */
    @Test
    public void sharedPostOpensItsDetailFromTheChat() throws Exception {
        Chat.login("13800000001");
        // The chat's message bubble opens this activity class when tapped, so it is set before
        // sharing.
        HxHelper.getInstance().circleDetailActivity = CircleInfoDetailActivity.class;
        String text = "公开课 " + System.nanoTime();
        // Type 2 with no class posts to the teacher circle.
        Backend.call(api.sendCircle(null, 0, null, text, 2));
        CircleDto posted = Backend.call(api.teacherCircle(null)).get(0);
        Bundle extras = new Bundle();
        extras.putString("id", posted.id + "");
        CircleInfoDetailActivity detail = Chat.open(CircleInfoDetailActivity.class, extras);
        Composer.click(Composer.row(list(detail), R.id.content, text).findViewById(R.id.share));

        ContactsSelectActivity select = Chat.next(detail, ContactsSelectActivity.class);
        ListView contacts = (ListView) select.findViewById(R.id.list);
        Backend.waitFor(() -> contacts.getAdapter().getCount() > 0);
        Composer.click(Chat.treeRow(contacts, "李明", "教师"));
        Chat.next(select, ChatActivity.class);

        // The receiving teacher logs in and opens the chat with the sender's chat id.
        Chat.relogin("13800000002");
        Bundle chat = new Bundle();
        chat.putInt("chatType", 1);
        chat.putString("userId", "138000000010");
        ChatActivity activity = Chat.open(ChatActivity.class, chat);
        ListView messages = ((ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content))
                .getChatListView();
        // The shared post is the chat's last message.
        View bubble = messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.bubble);
        Composer.click(bubble);
        CircleInfoDetailActivity opened = Chat.next(activity, CircleInfoDetailActivity.class);
        Composer.row(list(opened), R.id.content, text);
    }

    /** The circles' rules: who sees, posts, deletes; likes toggle; new posts count; pages follow createDate. */
    @Test
    public void circlesKeepTheirMembersAndAuthors() throws Exception {
        AuthApi auth = Http.http.createApi(AuthApi.class);
        Backend.login("13900000002");
        // since is taken before the teacher posts, so the parent's count covers the new post.
        long since = System.currentTimeMillis() - 1;
        Backend.login("13800000001");
        CircleDto posted = post(1L, "规则 " + System.nanoTime());
        // A blank text is refused with 4000001.
        Backend.assertFails(4000001, api.sendCircle(null, 0, null, " ", 2));

        Backend.login("13900000002");
        assertTrue(Backend.call(auth.noticeCount(since)).getClassCircleCount() >= 1);
        assertEquals(1, Backend.call(api.listClasses()).size());
        long comment = Backend.call(api.reply(0, posted.id, "好", null)).id;
        Backend.call(api.parse(posted.id));
        Backend.call(api.cancelParse(posted.id));
        assertTrue(Backend.call(api.detail(posted.id)).favedUsers.isEmpty());
        // Deleting someone else's post, reading another class's circle and posting to the teacher
        // circle are each refused to a parent with 4030001.
        for (retrofit2.Call<?> refused : Arrays.asList(api.delete(posted.id), api.classCircle(null, 3L),
                api.sendCircle(null, 0, null, "家长发教师圈", 2)))
            Backend.assertFails(4030001, refused);

        Backend.login("13800000001");
        // The teacher may not delete the parent's comment.
        Backend.assertFails(4030001, api.deleteReply(comment));
        Backend.call(api.delete(posted.id));
        // A deleted post can no longer be read: 4040001.
        Backend.assertFails(4040001, api.detail(posted.id));

        // eleven teacher-circle posts: ten on the first page, the oldest on the next
        Backend.login("13800000002");
        String oldest = "教研 " + System.nanoTime();
        // The oldest of the eleven posts carries the text searched for on the second page.
        for (int i = 0; i < 11; i++) Backend.call(api.sendCircle(null, 0, null, i == 0 ? oldest : "教研" + i, 2));
        Backend.login("13800000001");
        CircleInfoActivity circle = circle(2).get();
        // After the first page the adapter holds eleven items.
        Backend.waitFor(() -> list(circle).getAdapter().getItemCount() == 11);
        assertEquals(11, list(circle).getAdapter().getItemCount());
        // Page 2 is requested directly, and the wait is for the list to grow past eleven.
        circle.loadData(2);
        Backend.waitFor(() -> list(circle).getAdapter().getItemCount() > 11);
        // Scrolling to the end lays out the last rows so the oldest post can be found among them.
        list(circle).scrollToPosition(list(circle).getAdapter().getItemCount() - 1);
        Composer.row(list(circle), R.id.content, oldest);
        Backend.login("13900000002");
        // A parent must see no teacher-circle posts at all: any entry fails the test.
        for (CircleDto c : Backend.call(api.teacherCircle(null))) fail("a parent sees " + c.content);
    }

}
