package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the header shows the caller; "关于我们" opens the about page (J70); the app-install entry is for class teachers and school admins only. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /** Hosts the tab as MainActivity does (its home tab needs the start's own screens). */
    public static class Host extends BasicActivity {
        @Override
        protected int getViewId() {
            return R.layout.dialog_loading;
        }

        @Override
        protected void onGetBundle(Bundle bundle) {
        }

        @Override
        protected void init() {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        }
    }

    private Host meTab(String phone) throws Exception {
        Backend.setUp();
        Backend.login(phone);
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void showsTheCallerAndOpensAbout() throws Exception {
        Host activity = meTab("13800000001");
        UserInfo user = com.orhanobut.hawk.Hawk.get("USER");
        TextView name = (TextView) activity.findViewById(R.id.name_tv);
        Backend.waitFor(() -> name.getText().length() > 0);
        assertEquals(user.name, name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_install_info_ll).getVisibility());

        activity.findViewById(R.id.about_us_ll).performClick();
        // lets ButterKnife's debounce re-enable clicks, for this and later tests
        shadowOf(Looper.getMainLooper()).idle();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(Http.baseUrlImage + "constant/about.jhtml", about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
    }

    @Test
    public void hidesAppInstallsFromAParent() throws Exception {
        Host activity = meTab("13900000003");
        assertEquals(View.GONE, activity.findViewById(R.id.app_install_info_ll).getVisibility());
    }
}
