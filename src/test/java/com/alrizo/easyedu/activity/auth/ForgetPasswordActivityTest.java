/*
 * Robolectric tests of the password reset screen: a full reset with the SMS code that the backend
 * recorded, and the prompts for empty fields that stop any request. setUp resets the backend
 * before building the activity, and type writes straight into an EditText chosen by id.
 */
package com.alrizo.easyedu.activity.auth;

import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        Backend.setUp();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetsPasswordWithTheSmsCode() throws Exception {
        String phone = "13900000004";
        type(R.id.phone_et, phone);
        click(activity.findViewById(R.id.get_code_tv));
        // The code button turning disabled is taken as the sign that the send went out; only then
        // is the code read.
        Backend.waitFor(() -> !activity.findViewById(R.id.get_code_tv).isEnabled());
        String code = Backend.smsCode(phone);
        assertNotNull(code);

        type(R.id.code_et, code);
        type(R.id.password_et, "newpass");
        click(activity.findViewById(R.id.complete_btn));
        Backend.waitFor(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password proves that the reset reached the backend; loginNo must
        // echo the phone.
        assertEquals(phone, Backend.call(Http.http.createApi(AuthApi.class).loginTeacher(phone, "newpass")).loginNo);
    }

    @Test
    public void emptyPhoneIsPromptedAndSendsNothing() throws Exception {
        // The log's size is kept as a baseline, so that the final equality proves neither click
        // sent a request.
        long logged = Backend.log().size();
        click(activity.findViewById(R.id.get_code_tv));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The loading dialog must not show when a field check fails.
        assertFalse(activity.loading.isShowing());

        type(R.id.phone_et, "13900000003");
        // The phone is filled in but the code is empty, so the code prompt is expected.
        click(activity.findViewById(R.id.complete_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading.isShowing());
        assertEquals(logged, Backend.log().size());
    }
}
