/*
 * Robolectric tests of the log-in screen against the replacement backend: a teacher's log-in that
 * reaches the home tab with the name and the notice badge, and a wrong password that keeps the
 * screen. setUp resets the backend and builds the activity, and logIn fills both fields before
 * clicking, with the looper run by the click helper.
 */
package com.alrizo.easyedu.activity.auth;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.setUp();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        click(activity.findViewById(R.id.login_btn));
    }

    @Test
    public void aTeacherLogsInAndSeesTheHomeTabWithNameAndCounts() throws Exception {
        logIn("13800000001", "123456");
        // Finishing is the sign that the log-in has finished and the next screen has been started.
        Backend.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored log-in flag is what later starts go by.
        assertTrue(Hawk.get("has_login", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = (TextView) main.findViewById(R.id.name_tv);
        View noticeBadge = main.findViewById(R.id.school_msg_tv);
        // The name and the badge come from separate asynchronous loads, so the wait covers both,
        // whichever arrives last.
        Backend.waitFor(() -> "王芳".equals(name.getText().toString()) && noticeBadge.getVisibility() != View.INVISIBLE);
        assertEquals("王芳", name.getText().toString());
        assertEquals("阳光实验小学", ((TextView) main.findViewById(R.id.location_tv)).getText().toString());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void aWrongPasswordKeepsTheLogInWithTheCodesMessage() throws Exception {
        logIn("13800000001", "wrong");
        Backend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused log-in leaves the screen open and starts nothing; the toast shows the
        // backend's message for the error.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
