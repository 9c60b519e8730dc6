/*
 * Steps through the change-password screen in one test. submit fills the old, new and repeated
 * password fields and taps complete. The three submits check in turn the screen's own check that
 * the two new values match, the backend refusing a wrong old password, and a successful change
 * that finishes the screen and starts the login screen. The last two lines log in with the new
 * password and change it back to the old one.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.auth.LoginActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.UserApi;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J7: a changed password is needed at the next log-in; a wrong old one or a differing repeat is refused. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassActivityTest {
    private UpdatePassActivity activity;

    /**
     * The field ids don't match their use here: phone_et holds the old password and code_et the
     * repeated new one.
     */
    private void submit(String old, String password, String repeat) {
        ((EditText) activity.findViewById(R.id.phone_et)).setText(old);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        ((EditText) activity.findViewById(R.id.code_et)).setText(repeat);
        click(activity.findViewById(R.id.complete_btn));
    }

    @Test
    public void changesThePasswordAfterRefusingAWrongOldOne() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        activity = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();

        // Only the new password and its repeat differ; the refusal comes from the screen before
        // any request, so no wait is needed.
        submit("123456", "654321", "654320");
        assertEquals("旧密码前后不一致", ShadowToast.getTextOfLatestToast());
        submit("000000", "654321", "654321");
        // A wrong old password is checked by the backend, and the closed loading dialog shows that
        // its answer has arrived and been toasted.
        Backend.waitFor(() -> !activity.loading.isShowing());
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        submit("123456", "654321", "654321");
        Backend.waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh login with the new password sets Http.user_session, and the next call uses that
        // session to change the password back.
        Http.user_session = Backend.call(Http.http.createApi(AuthApi.class).loginTeacher("13900000003", "654321")).sessionId;
        Backend.call(Http.http.createApi(UserApi.class).updatePass("654321", "123456"));
    }
}
