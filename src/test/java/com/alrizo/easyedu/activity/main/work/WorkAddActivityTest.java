/*
 * Robolectric test of setting homework as a teacher. It opens WorkAddActivity from
 * WorkListActivity's right button, picks a subject through SubjectActivity, picks a class with
 * Composer.pickRange, then types text plus an emoji and submits. It then logs in as a parent in
 * that class and reads the homework back from the API, checking the content and the signer. The
 * h1200dp qualifier runs it on a 1200dp-tall screen.
 */
package com.alrizo.easyedu.activity.main.work;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.SubjectActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WorkAddActivityTest {

    @Before
    public void setUp() {
        Backend.setUp();
    }

    @Test
    public void homeworkWithAnEmojiForASubjectAndAClassReachesTheClassParents() throws Exception {
        Backend.login("13800000001");
        WorkListActivity list = Robolectric.buildActivity(WorkListActivity.class).setup().get();
        Composer.click(list.findViewById(R.id.right_btn));
        // The add screen is built from the intent the list started, so it gets whatever extras the
        // list put on it.
        WorkAddActivity add = Robolectric.buildActivity(WorkAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        Composer.click(add.findViewById(R.id.choose_layout));
        Intent request = shadowOf(add).getNextStartedActivity();
        // The subject screen is built from the request intent, and its result code and intent are
        // handed back to the add screen with receiveResult.
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class, request).setup().get();
        Composer.click(Composer.row((RecyclerView) subjects.findViewById(R.id.list), R.id.name, "数学"));
        shadowOf(add).receiveResult(request, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        Composer.pickRange(add, 0, new String[0], "一年级(1)班");
        String text = "作业 " + System.nanoTime();
        EditText content = (EditText) add.findViewById(R.id.content);
        content.setText(text);
        // Opens the emoji dialog; the first grid item is clicked and the dialog dismissed, which
        // must make the text longer.
        Composer.click(add.findViewById(R.id.smile));
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.emoji_grid)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(content.getText().length() > text.length());
        // Re-reads the text with the emoji included, since that exact string must come back from
        // the server.
        text = content.getText().toString();
        Composer.click(add.findViewById(R.id.complete_btn));
        // Submitting is asynchronous: the activity finishes once the server accepts, and the
        // success toast is shown.
        Backend.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // a parent of a class 1 pupil has it under 数学 (subject 2)
        Backend.login("13900000002");
        // Asks for page 1, size 10, subject 2, and expects the new item to be first.
        HomeWorkListDto got = Backend.call(Http.http.createApi(AuthApi.class).getUserHomeworkDetailList("1", "10", "2")).get(0);
        assertEquals(text, got.getContent());
        assertEquals("王芳", got.getInscribePeople());
    }
}
