/*
 * Hosts the Me tab fragment through Chat.host after a fresh backend and a login. It then checks
 * the name in the header, the intent that the about entry starts, and which accounts see the
 * app-install entry: the teacher account sees it and the parent account does not.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.activity.WebViewActivity;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the header shows the caller; "关于我们" opens the about page (J70); the app-install entry is for class teachers and school admins only. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /** The tab, hosted as MainActivity does (its home tab needs the start's own screens). */
    private Activity meTab(String phone) throws Exception {
        Backend.setUp();
        Backend.login(phone);
        return Chat.host(new UserCenterFragment()).getActivity();
    }

    @Test
    public void showsTheCallerAndOpensAbout() throws Exception {
        Activity activity = meTab("13800000001");
        // The expected name comes from the UserInfo held in Hawk under "USER", not from a literal.
        UserInfo user = com.orhanobut.hawk.Hawk.get("USER");
        TextView name = (TextView) activity.findViewById(R.id.name_tv);
        // The header is filled asynchronously; an empty name means it has not loaded yet.
        Backend.waitFor(() -> name.getText().length() > 0);
        assertEquals(user.name, name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_install_info_ll).getVisibility());

        Chat.click(activity.findViewById(R.id.about_us_ll));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about page's URL is built on Http.baseUrlImage, not on a fixed host.
        assertEquals(Http.baseUrlImage + "constant/about.jhtml", about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
    }

    @Test
    public void hidesAppInstallsFromAParent() throws Exception {
        Activity activity = meTab("13900000003");
        assertEquals(View.GONE, activity.findViewById(R.id.app_install_info_ll).getVisibility());
    }
}
