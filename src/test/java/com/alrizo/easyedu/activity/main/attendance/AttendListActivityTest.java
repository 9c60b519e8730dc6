/*
 * Robolectric tests for attendance and school-bus card records, run against the seeded swipes of
 * DAY. openList opens AttendListActivity in a "fromWhere" mode and waits for rows. rows flattens
 * each row to the text the user sees, and openFirstDay clicks the first date and waits until every
 * tab of the day screen has its adapter. names reads a tab's morning or afternoon group, and
 * search drives the day's 搜索 action. Further tests check parent views, badge counts driven by the
 * static lastUpdateTime, destroying a day while its loads are pending, and the role rules of
 * AuthApi.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.EducationManagerActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.AttendInfoDto;
import com.alrizo.easyedu.dto.NoticeCountDto;
import com.alrizo.easyedu.dto.SchoolBusTimeDto;
import com.library.activity.BasicActivityTest;
import com.library.activity.BasicViewPagerActivity;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alrizo.easyedu.Backend.assertFails;
import static com.alrizo.easyedu.Backend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance and school-bus card records (J25 to J29) through the screens, against the seeded card swipes. */
@RunWith(RobolectricTestRunner.class)
public class AttendListActivityTest {
    /**
     * The newest seeded day, which is always the first row of the lists.
     */
    private static final String DAY = "2026-12-11";

    @Before
    public void setUp() {
        Backend.setUp();
    }

    private static AttendListActivity openList(String fromWhere) throws Exception {
        Intent intent = new Intent().putExtra("fromWhere", fromWhere);
        final AttendListActivity list = Robolectric.buildActivity(AttendListActivity.class, intent).setup().get();
        Backend.waitFor(() -> rows(list).size() > 0);
        return list;
    }

    /** The rows' texts as shown: the date, a header title, or name and time. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Composer.bound binds position i, so rows can be read without scrolling.
            View row = Composer.bound(list, i);
            StringBuilder text = new StringBuilder();
            // The ids are read in this fixed order, and only visible TextViews are included,
            // joined by single spaces. A date row gives "2026-12-11" and a record gives "刘子涵
            // 08:12".
            for (int id : new int[]{R.id.time, R.id.late_time, R.id.content, R.id.name, R.id.class_name}) {
                View view = row.findViewById(id);
                if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
                    text.append(text.length() > 0 ? " " : "").append(((TextView) view).getText());
            }
            // An empty last view leaves a trailing space, and trimming removes it: a missing time
            // gives "刘子涵", not "刘子涵 ".
            rows.add(text.toString().trim());
        }
        return rows;
    }

    /** Clicks the first date and opens the screen it starts. */
    private static <T extends BasicViewPagerActivity> T openFirstDay(AttendListActivity list, Class<T> detail) throws Exception {
        RecyclerView view = (RecyclerView) list.findViewById(R.id.list);
        // A holder of view type 0 is created and bound at position 0 directly, so the click does
        // not need a laid-out list.
        RecyclerView.ViewHolder holder = view.getAdapter().createViewHolder(view, 0);
        view.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(DAY, next.getStringExtra("ListAttendanceDate"));
        final T day = Robolectric.buildActivity(detail, next).setup().get();
        // Each tab's fragment sets its expandable adapter when its data arrives. The day is
        // returned only when no tab lacks one.
        Backend.waitFor(() -> {
            for (int i = 0; i < day.adapter.getCount(); i++)
                if (tab(day, i).expandableListView.getExpandableListAdapter() == null) return false;
            return true;
        });
        return day;
    }

    private static AttendListFragment tab(BasicViewPagerActivity day, int position) {
        return (AttendListFragment) day.adapter.getItem(position);
    }

    /** The names in the tab's morning (group 0) or afternoon (group 1) list, after the group's label. */
    private static List<String> names(BasicViewPagerActivity day, int position, int group) {
        ExpandableListView list = tab(day, position).expandableListView;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        // The first entry is the group label with its count, such as "上午1". The children follow as
        // "name time", and an empty time leaves a trailing space, as in "赵一鸣 ".
        names.add(((TextView) adapter.getGroupView(group, false, null, list).findViewById(R.id.name)).getText().toString());
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            View row = adapter.getChildView(group, i, false, null, list);
            names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText());
        }
        return names;
    }

    /** Picks 搜索 on the day's toolbar, types the name and searches; gives back the search screen. */
    private static AttendSearchActivity search(Activity day, String from, String name) throws Exception {
        ((Toolbar) day.findViewById(R.id.title_toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent next = shadowOf(day).getNextStartedActivity();
        // The search screen is told its source, 考勤 or 校车, and the day it covers.
        assertEquals(from, next.getStringExtra("from"));
        assertEquals(DAY, next.getStringExtra("date"));
        final AttendSearchActivity search = Robolectric.buildActivity(AttendSearchActivity.class, next).setup().get();
        EditText field = (EditText) search.findViewById(R.id.phone_et);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> rows(search).size() > 0);
        return search;
    }

    @Test
    public void teacherSeesADayOnTimeLateAndAbsentAndSearchesAStudent() throws Exception {
        Backend.login("13800000001");
        AttendListActivity list = openList("attendance");
        // The days are listed newest first, five of them, from DAY down to 2026-12-07.
        assertEquals(Arrays.asList(DAY, "2026-12-10", "2026-12-09", "2026-12-08", "2026-12-07"), rows(list));

        AttendDetailActivity day = openFirstDay(list, AttendDetailActivity.class);
        // Tabs 0, 1 and 2 hold the on-time, late and absent students. 赵一鸣 has no swipe time.
        assertEquals(Arrays.asList("上午1", "陈小雨 07:45"), names(day, 0, 0));
        assertEquals(Arrays.asList("上午1", "刘子涵 08:12"), names(day, 1, 0));
        assertEquals(Arrays.asList("下午1", "刘子涵 14:05"), names(day, 1, 1));
        assertEquals(Arrays.asList("上午1", "赵一鸣 "), names(day, 2, 0));

        AttendSearchActivity search = search(day, "考勤", "刘");
        // The search lists each section header, followed by the matching record under it.
        assertEquals(Arrays.asList("上午迟到", "刘子涵 08:12", "下午迟到", "刘子涵 14:05"), rows(search));

        // 孙悦 is in a class the teacher does not teach
        EditText field = (EditText) search.findViewById(R.id.phone_et);
        field.setText("孙悦");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A name outside the teacher's classes gives no rows and a 没有该数据 toast.
        Backend.waitFor(() -> rows(search).isEmpty());
        assertEquals("没有该数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSeesADayBoardedAndNotBoardedAndSearchesAStudent() throws Exception {
        Backend.login("13800000001");
        AttendListActivity list = openList("schoolBus");
        assertEquals(DAY, rows(list).get(0));

        SchoolBusDetailActivity day = openFirstDay(list, SchoolBusDetailActivity.class);
        // Tab 0 lists those who boarded and tab 1 those who did not. An empty group still shows
        // its label, "上午0".
        assertEquals(Arrays.asList("上午2", "陈小雨 07:10", "刘子涵 07:20"), names(day, 0, 0));
        assertEquals(Arrays.asList("下午1", "陈小雨 16:45"), names(day, 0, 1));
        assertEquals(Arrays.asList("上午0"), names(day, 1, 0));
        assertEquals(Arrays.asList("下午1", "刘子涵 "), names(day, 1, 1));

        AttendSearchActivity search = search(day, "校车", "刘");
        // A not-boarded record has no time, so after trimming its row is just the name.
        assertEquals(Arrays.asList("上午已上车", "刘子涵 07:20", "下午未上车", "刘子涵"), rows(search));
    }

    /** Pulling up for more on each tab, then leaving the day: the replies reach tabs whose views are gone. */
    @Test
    public void leavingADayWhileItLoadsKeepsTheAppUp() throws Exception {
        Backend.login("13800000001");
        for (Class<? extends BasicViewPagerActivity> detail : Arrays.asList(AttendDetailActivity.class, SchoolBusDetailActivity.class)) {
            ActivityController<? extends BasicViewPagerActivity> controller =
                    Robolectric.buildActivity(detail, new Intent().putExtra("ListAttendanceDate", DAY)).setup();
            BasicViewPagerActivity day = controller.get();
            int[] sizes = new int[day.adapter.getCount()];
            // Both tabs must have loaded before pulling up, so that a later growth in size comes
            // from the load-more replies.
            Backend.waitFor(() -> tab(day, 0).size > 0 && tab(day, 1).size > 0);
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = tab(day, i).size;
                // The swipe up asks each tab for more records.
                BasicActivityTest.swipeUp(tab(day, i).refreshLayout);
            }
            // The activity is destroyed while the load-more replies are still pending.
            controller.pause().stop().destroy();
            // The replies must still reach the fragments and grow their sizes after their views
            // are gone.
            Backend.waitFor(() -> tab(day, 0).size > sizes[0] && tab(day, 1).size > sizes[1]);
            assertTrue(tab(day, 0).size > sizes[0] && tab(day, 1).size > sizes[1]);
        }
    }

    @Test
    public void parentSeesTheChildsSwipesAndBoardings() throws Exception {
        Backend.login("13900000001");
        List<String> gate = rows(openList("attendance"));
        assertEquals(Arrays.asList(DAY, "家长您好，陈小雨同学于07:45刷卡", "家长您好，陈小雨同学于11:40刷卡",
                "家长您好，陈小雨同学于13:50刷卡", "家长您好，陈小雨同学于16:40刷卡", "2026-12-10"), gate.subList(0, 6));
        // The parent's gate list holds 25 rows in all: dates and the child's swipe messages.
        assertEquals(25, gate.size());

        List<String> bus = rows(openList("schoolBus"));
        assertEquals(Arrays.asList(DAY, "家长您好，陈小雨同学于07:10上车", "家长您好，陈小雨同学于16:45上车", "2026-12-10"),
                bus.subList(0, 4));
    }

    /** J36, J8: the swipes after the last look raise the 考勤记录 and 校车常用卡 badges. */
    @Test
    public void swipesAfterTheLastLookRaiseTheBadges() throws Exception {
        // The last look is set to 12:00 on DAY, so only afternoon swipes count.
        long lastLook = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DAY + " 12:00").getTime();
        Field last = EducationManagerActivity.class.getDeclaredField("lastUpdateTime");
        last.setAccessible(true);
        // lastUpdateTime is a private static field. It is set through reflection with a null
        // target before the menu is built.
        last.set(null, lastLook);
        Backend.login("13900000001");
        EducationManagerActivity menu = Robolectric.buildActivity(EducationManagerActivity.class).setup().get();
        TextView gate = (TextView) menu.findViewById(R.id.attendance_msg_tv);
        Backend.waitFor(() -> gate.getVisibility() == View.VISIBLE);
        // the afternoon's gate swipes and bus rides of both children, 陈小雨 and 陈小风
        assertEquals("4", gate.getText().toString());
        assertEquals("4", ((TextView) menu.findViewById(R.id.school_bus_msg_tv)).getText().toString());

        // a teacher's students: 陈小雨 and 刘子涵 (only 陈小雨 rode the bus in the afternoon)
        Backend.login("13800000001");
        // The teacher's counts are read straight from the API using the same lastLook.
        NoticeCountDto counts = call(Http.http.createApi(AuthApi.class).noticeCount(lastLook));
        assertEquals(4, counts.getAttendaceCount());
        assertEquals(2, counts.getSchoolCount());
    }

    @Test
    public void recordsFollowTheCallersRoleAndTheSchoolDays() throws Exception {
        AuthApi api = Http.http.createApi(AuthApi.class);
        String admin = Backend.login("13800000002").sessionId;
        // The admin's record for DAY with kind "0" must list four morning entries.
        AttendInfoDto onTime = call(api.getTeacherAttendaceRecord(admin, DAY, "0"));
        assertEquals(4, onTime.getMm().size());
        // 2026-12-12 has no records for either attendance or the bus.
        AttendInfoDto absent = call(api.getTeacherAttendaceRecord(admin, "2026-12-12", "2"));
        assertTrue(absent.getMm().isEmpty() && absent.getAm().isEmpty());
        assertTrue(call(api.getTeacherSchoolBusRecord(admin, "2026-12-12", "1")).getMmOnBus().isEmpty());
        // The admin is refused the user attendance record with code 4030001.
        assertFails(4030001, api.getUserAttendaceRecord(1));

        String parent = Backend.login("13900000001").sessionId;
        // A parent is refused the teacher record with the same code.
        assertFails(4030001, api.getTeacherAttendaceRecord(parent, DAY, "0"));
        assertTrue(call(api.getUserAttendaceRecord(2)).isEmpty());
        List<SchoolBusTimeDto> rides = call(api.getUserSchoolBusTime(DAY));
        // The parent's bus times on DAY hold two rides.
        assertEquals(2, rides.size());
    }
}
