/*
 * Robolectric tests of the launcher: a first run goes through the guide to the log-in screen, a
 * later start goes straight to the main screen, and a push notification's tap leads to the screen
 * for its type. splash builds SplashActivity with a given intent, moves the looper's clock past
 * its delay, and returns the intent the splash started. Tests store the first-run flag in Hawk
 * themselves to choose the path.
 */
package com.alrizo.easyedu.activity.auth;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.MainActivity;
import com.alrizo.easyedu.activity.main.notify.SchoolMsgActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Backend.setUp();
    }

    /** Starts the launcher with this intent, waits out its 2 s, and gives back the screen it starts. */
    static Intent splash(Intent intent) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Moving the looper's clock forward by two seconds fires the splash screen's delayed
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheLogIn() {
        // A fresh backend and an empty intent mean first_in is not stored yet, so the guide opens.
        Intent next = splash(new Intent());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View btn = guide.findViewById(R.id.btn);
        assertEquals(View.INVISIBLE, btn.getVisibility());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, btn.getVisibility());
        click(btn);

        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide stores first_in as false, so the next start skips it.
        assertFalse(Hawk.get("first_in", true));
    }

    @Test
    public void aSecondStartGoesStraightToTheMainScreen() throws Exception {
        Backend.login("13800000001");
        Hawk.put("first_in", false);
        // Logged in, with first_in set to false, the splash goes to MainActivity.
        assertEquals(MainActivity.class.getName(), splash(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheScreenOfItsType() throws Exception {
        Backend.login("13800000001");
        Hawk.put("first_in", false);
        Context app = RuntimeEnvironment.getApplication();
        // a notice, then a homework: the older notification still opens the notices
        for (String payload : new String[]{"{\"title\":\"新的校内通知\",\"content\":\"明天放假\",\"type\":0,\"targetId\":7}",
                "{\"title\":\"新的作业\",\"content\":\"背诵课文\",\"type\":1,\"targetId\":8}"}) {
            // The package is set so that the broadcast reaches only the app's receiver, and idle
            // runs that receiver before the next payload is sent.
            app.sendBroadcast(new Intent("com.igexin.sdk.action.easyedu").setPackage(app.getPackageName())
                    .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The notification id is the payload's targetId, so 7 is the notice's notification.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7);
        assertNotNull(notification);
        // The tap's saved intent is fed back through the splash screen, as a tap on the
        // notification would start it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Intent main = splash(tap);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // For a type 0 push, the main screen forwards at once to SchoolMsgActivity.
        assertEquals(SchoolMsgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
