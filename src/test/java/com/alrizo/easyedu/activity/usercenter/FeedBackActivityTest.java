/*
 * Checks the feedback screen against the test backend: send fills the content field and taps the
 * toolbar's right button. Each test then looks at whether the activity finished and at
 * Backend.log, where stored feedback appears as a FEEDBACK entry that holds the text.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.widget.EditText;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J71: feedback is stored by the backend; an empty text is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.content)).setText(text);
        click(activity.findViewById(R.id.right_btn));
    }

    @Test
    public void sendsFeedback() throws Exception {
        // The text is unique, so a matching log entry can only come from this send.
        String text = "反馈" + System.nanoTime();
        send(text);
        Backend.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(Backend.log().contains("FEEDBACK 13 " + text));
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        // The log size is taken first, so an unchanged size afterwards shows that nothing was sent
        // for text made only of spaces.
        long logged = Backend.log().size();
        send("   ");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(logged, Backend.log().size());
    }
}
