/*
 * Opens EditInfoActivity through the edit helper with a type and an old value, types new text and
 * clicks the right button. The tests then wait for the activity to finish and compare its result,
 * the profile from getTeatchInfo and the cached user. A phone number that is too short is refused
 * locally with a toast, and the activity stays open.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J64: a parent edits the name, phone and signature through EditInfoActivity (types 1, 2, 3). */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
    }

    /**
     * Returns right after the click. Saving finishes asynchronously, so callers wait for
     * isFinishing before reading the profile.
     */
    private EditInfoActivity edit(int type, String typed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class);
        intent.putExtra("type", type);
        // The old value is replaced by the typed text before saving.
        intent.putExtra("value", "old");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_query)).setText(typed);
        click(activity.findViewById(R.id.right_btn));
        return activity;
    }

    /**
     * Reads the session user's profile fresh from the server, not from the cache.
     */
    private UserCenter profile() throws Exception {
        return Backend.call(Http.http.createApi(UserApi.class).getTeatchInfo(Http.user_session));
    }

    @Test
    public void editsTheNameAndKeepsIt() throws Exception {
        String name = "家长" + System.nanoTime() % 10000;
        EditInfoActivity activity = edit(1, name);
        Backend.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent hands the new value back under value.
        assertEquals(name, shadowOf(activity).getResultIntent().getStringExtra("value"));
        assertEquals(name, profile().name);
        // The USER object cached in Hawk must also hold the new name.
        assertEquals(name, Hawk.<UserInfo>get("USER").name);
    }

    @Test
    public void phoneAndSignatureRules() throws Exception {
        // Seven digits is refused before any request, so the toast is there at once and the
        // activity stays open.
        EditInfoActivity activity = edit(2, "1390000");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // An 11-digit number is accepted, and the profile must then hold it.
        activity = edit(2, "13911112222");
        Backend.waitFor(activity::isFinishing);
        assertEquals("13911112222", profile().mobile);

        String note = "签名" + System.nanoTime() % 10000;
        // Type 3 saves the signature, which the profile returns as introduce.
        activity = edit(3, note);
        Backend.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(note, profile().introduce);
    }
}
