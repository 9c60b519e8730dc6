/*
 * Drives the settings screen after setUp resets the backend and logs in. The update test waits for
 * the update dialog, confirms it, and expects a view intent for the download address. It then asks
 * the backend with the version offered and gets no update. The theme test picks a colour in a
 * dialog and builds a new screen to see that its toolbar carries the chosen colour.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.CommonApi;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alrizo.easyedu.Chat.click;
import static com.alrizo.easyedu.Chat.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J67: settings check for an update (a newer version opens its download; a current one has none) and change the theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void checksForAnUpdateInBothAnswers() throws Exception {
        click(activity.findViewById(R.id.check_update));
        // The update check answers asynchronously, so both the dialog and its confirm button must
        // exist before the click.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && inDialog("确定") != null);
        click(inDialog("确定"));

        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:10080/download/easyedu-2.apk", download.getDataString());
        // The version passed here is the one just offered, so a null answer covers the case of an
        // app that is already current.
        assertNull(Backend.call(Http.http.createApi(CommonApi.class).checkUpdate(2, 0)));
    }

    @Test
    public void aChosenThemeColoursTheScreensAfterTheRestart() throws Exception {
        click(activity.findViewById(R.id.change_theme));
        // The restart warning appears as a toast as soon as the theme entry is tapped, before any
        // colour is chosen.
        assertEquals("设置主题将会重启应用，请知晓", ShadowToast.getTextOfLatestToast());
        click(inDialog("清新绿"));

        // A newly built screen, not the settings screen itself, shows that the choice carries over
        // to screens created afterwards.
        FeedBackActivity next = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals(activity.getResources().getColor(R.color.theme_green),
                ((ColorDrawable) next.findViewById(R.id.title_toolbar).getBackground()).getColor());
    }
}
