/*
 * Runs the avatar change end to end. It opens AvatarShowActivity with the current avatar and picks
 * the gallery option, answering the pick intent with a file written to the cache. It then answers
 * the crop intent after putting the picture where the activity reads the crop, and waits for the
 * upload to finish. Finally it checks the toast, the new avatar in the profile, the copy stored
 * under user_avatar, and that the served file has the photo's bytes.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.UserApi;
import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J65: a photo from the gallery, cropped, is uploaded and becomes the avatar the profile gives. */
@RunWith(RobolectricTestRunner.class)
public class AvatarShowActivityTest {

    @Test
    public void uploadsACroppedPhotoAsTheAvatar() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        UserApi userApi = Http.http.createApi(UserApi.class);
        // Taken first so the change can be shown by inequality.
        String before = Backend.call(userApi.getTeatchInfo(Http.user_session)).avatar;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AvatarShowActivity.class).putExtra("avatar", before);
        AvatarShowActivity activity = Robolectric.buildActivity(AvatarShowActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.right_btn).performClick();
        Chat.inDialog("从相册中选择").performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The photo's bytes are a unique text, not an image; the final check compares bytes only.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Files.write(photo.toPath(), ("avatar " + System.nanoTime()).getBytes("UTF-8"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivity();
        // The crop intent is started after the pick result.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the device's crop screen writes the square picture to SdCardUtil.TEMP
        Files.copy(photo.toPath(), new File(Uri.parse(SdCardUtil.TEMP).getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result intent is empty; the picture is picked up from SdCardUtil.TEMP, where it was
        // copied above.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        Backend.waitFor(activity::isFinishing);
        // Runs the main looper's pending tasks so anything posted around finishing, such as the
        // toast, has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        String after = Backend.call(userApi.getTeatchInfo(Http.user_session)).avatar;
        assertNotEquals(before, after);
        // The new URL must also be stored under the Hawk key user_avatar.
        assertEquals(after, Hawk.get("user_avatar"));
        // The served bytes must equal the photo, showing that the copy at TEMP is what was
        // uploaded.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(after).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.body().bytes());
        }
    }
}
