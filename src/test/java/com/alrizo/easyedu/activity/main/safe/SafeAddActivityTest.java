/*
 * Robolectric test of adding a safety warning: a teacher fills SafeAddActivity with the title and
 * body, attaches a picture through a faked gallery result, and picks one class as the range. After
 * the submission closes the screen with a success toast, a parent in that class searches by the
 * title and must get exactly this warning back, with its text, type and the served image bytes.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SafeListDto;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeAddActivityTest {

    @Test
    public void addsAWarningWithTitleAndImageForAClass() throws Exception {
        Backend.setUp();
        Backend.login("13800000001");
        SafeAddActivity activity = Robolectric.buildActivity(SafeAddActivity.class,
                new Intent().putExtra("from", 2).putExtra("title", "安全预警")).setup().get();
        // The time-based suffix makes the title unique, so searching by it returns exactly this
        // warning.
        String title = "添加预警" + System.nanoTime() % 100000;
        ((EditText) activity.findViewById(R.id.msg_title)).setText(title);
        ((EditText) activity.findViewById(R.id.content)).setText("放学路上注意安全");

        byte[] image = ("picture " + title).getBytes("UTF-8");
        File file = new File(activity.getCacheDir(), "rain.png");
        Files.write(file.toPath(), image);
        Composer.click(activity.findViewById(R.id.image));
        Chat.inDialog("从相册中选择").performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        // Tab 1, walked down to the first grade, with only the first class ticked.
        Composer.pickRange(activity, 1, new String[]{"阳光实验小学", "一年级"}, "一年级(1)班");
        Composer.click(activity.findViewById(R.id.complete_btn));
        Backend.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        Backend.login("13900000002");
        // Runs as the parent; page 1 with size 10, filtered by the unique title.
        List<SafeListDto> found = Backend.call(Http.http.createApi(AuthApi.class).safeEarlyWarningSearch(1, 10, title));
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getType());
        assertEquals("放学路上注意安全", found.get(0).getContent());
        try (InputStream in = new URL(found.get(0).getStorageIdx()).openStream()) {
            // A single read into a buffer of exactly the image's length; the assertion on its
            // return value requires the whole image to come back in that one read.
            byte[] served = new byte[image.length];
            assertEquals(image.length, in.read(served));
            assertArrayEquals(image, served);
        }
    }

}
