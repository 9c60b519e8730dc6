/*
 * Robolectric tests of the main screen against the replacement backend. They cover log-out, home
 * badges raised by another user's posts, a parent switching children, module menus opening their
 * lists, and the backend's rule on which child a parent may choose. setUp resets the backend, and
 * each test logs in with Backend.login before building MainActivity, so the screen reads the
 * session that log-in stored. started reads, and thereby consumes, the next intent an activity
 * started.
 */
package com.alrizo.easyedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.auth.LoginActivity;
import com.alrizo.easyedu.activity.main.EducationManagerActivity;
import com.alrizo.easyedu.activity.main.SafetySchoolActivity;
import com.alrizo.easyedu.activity.main.attendance.AttendListActivity;
import com.alrizo.easyedu.activity.main.common.SelectChildActivity;
import com.alrizo.easyedu.activity.main.notify.SchoolMsgActivity;
import com.alrizo.easyedu.activity.main.safe.SafeListActivity;
import com.alrizo.easyedu.activity.usercenter.UserInfoActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.SendRange2Dto;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Backend.setUp();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logOutReturnsToTheLogIn() throws Exception {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.avatar_iv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        click(info.findViewById(R.id.exit));
        // The dialog's confirm button is found by its text and clicked directly.
        Chat.inDialog("确定").performClick();
        Backend.waitFor(() -> info.isFinishing());

        assertEquals(LoginActivity.class.getName(), started(info));
        // Log-out closes the main screen as well as the info screen.
        assertTrue(main.isFinishing());
        // The stored log-in flag must be cleared, or the next start would skip the log-in screen.
        assertFalse(Hawk.get("has_login", false));
    }

    @Test
    public void aNoticeAndATeacherCirclePostByAnotherUserRaiseTheHomeBadges() throws Exception {
        Backend.login("13800000001");
        // The controller is kept so that the same screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = (TextView) controller.get().findViewById(R.id.school_msg_tv);
        // Lets the first badge load finish while still logged in as the first account, so later
        // counts come only from the new posts.
        Backend.waitForCalls();

        // Moves the backend session to a second account, which posts a notice and a circle post
        // while MainActivity stays built.
        UserInfo teacher = Backend.login("13800000002");
        AuthApi authApi = Http.http.createApi(AuthApi.class);
        SendRange2Dto school = Backend.call(authApi.sendRange2NoParent(0, teacher.sessionId)).get(0);
        // E.g. id 5 and target type 1 give [{"id":"5","type":1}]; the id is quoted as a string and
        // the type is a bare number.
        String mngUids = "[{\"id\":\"" + school.getData().getId() + "\",\"type\":" + school.getData().getTargetType() + "}]";
        Thread.sleep(5);
        Backend.call(authApi.addSchoolNotify(0, 0, "徽章测试通知", null, 0L, "李明", mngUids, "", 1));
        Backend.call(Http.http.createApi(CircleApi.class).sendCircle(null, 0, null, "徽章测试教研", 2));

        Backend.login("13800000001");
        // After switching back to the first account, pause then resume drives onPause and
        // onResume, after which the badges are expected to show the new content.
        controller.pause().resume();
        Backend.waitForCalls();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The count is exactly one: only the notice added above is unread.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.teacher_red_iv).getVisibility());
    }

    @Test
    public void aParentWithTwoChildrenSwitchesChild() throws Exception {
        Backend.login("13900000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View selectKid = main.findViewById(R.id.select_kid_tv);
        assertEquals(View.VISIBLE, selectKid.getVisibility());
        click(main.findViewById(R.id.select_kid_tv));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectChildActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectChildActivity select = Robolectric.buildActivity(SelectChildActivity.class, pick.intent).setup().get();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.list);
        // Waits until both children are listed, then picks the second, at position 1.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.waitFor(() -> select.isFinishing());
        // The select screen's result is delivered to main by hand as RESULT_OK, because the two
        // activities are built separately.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        View badge = main.findViewById(R.id.school_msg_tv);
        // The badge is made INVISIBLE as a marker: once its visibility changes, the reload after
        // resume has run.
        badge.setVisibility(View.INVISIBLE);
        controller.pause().resume();
        Backend.waitFor(() -> badge.getVisibility() != View.INVISIBLE);

        assertEquals("陈小风", ((TextView) main.findViewById(R.id.name_tv)).getText().toString());
        UserInfo user = Hawk.get("USER");
        // The user stored in Hawk must now describe the second child, with stuId 102 and classId
        // 3.
        assertEquals(102, user.stuId);
        assertEquals(3, user.classId);
    }

    @Test
    public void theModuleMenusOpenTheirLists() throws Exception {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.edu_more_ll));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EducationManagerActivity.class.getName(), next.getComponent().getClassName());
        EducationManagerActivity edu = Robolectric.buildActivity(EducationManagerActivity.class, next).setup().get();
        click(edu.findViewById(R.id.school_msg_rl));
        assertEquals(SchoolMsgActivity.class.getName(), started(edu));
        click(edu.findViewById(R.id.school_bus_rl));
        Intent bus = shadowOf(edu).getNextStartedActivity();
        assertEquals(AttendListActivity.class.getName(), bus.getComponent().getClassName());
        // The school-bus entry reuses AttendListActivity, told apart by the fromWhere extra.
        assertEquals("schoolBus", bus.getStringExtra("fromWhere"));

        click(main.findViewById(R.id.safety_more_ll));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SafetySchoolActivity.class.getName(), next.getComponent().getClassName());
        SafetySchoolActivity safety = Robolectric.buildActivity(SafetySchoolActivity.class, next).setup().get();
        click(safety.findViewById(R.id.safety_warning_rl));
        Intent warning = shadowOf(safety).getNextStartedActivity();
        assertEquals(SafeListActivity.class.getName(), warning.getComponent().getClassName());
        // getIntExtra defaults to 0, so reading 2 proves the extra was set.
        assertEquals(2, warning.getIntExtra("from", 0));
    }

    @Test
    public void aParentMayChooseOnlyTheirOwnChild() throws Exception {
        UserApi userApi = Http.http.createApi(UserApi.class);
        Backend.login("13900000001");
        // This parent is refused child 103 with error code 4030001.
        Backend.assertFails(4030001, userApi.selectChild(103));
        Backend.login("13800000001");
        // The teacher account gets an empty children list, queried with the session that Hawk
        // holds.
        assertTrue(Backend.call(userApi.childrens(Hawk.get("user_session"))).isEmpty());
    }
}
