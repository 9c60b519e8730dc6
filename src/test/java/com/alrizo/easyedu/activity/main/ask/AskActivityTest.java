/*
 * Robolectric tests that file leave requests through AddAskActivity, pick students in
 * ChooseStuActivity, and follow them into AskListActivity and AskDetailActivity. Backend.setUp
 * runs before each test, and each test logs in as TEACHER or PARENT first. pickTime and fill set
 * the form, and the results that activities return to each other are handed back by hand with
 * receiveResult. State is read back through AuthApi's teacher leave list, which the tests treat as
 * newest first. The last test counts the backend log to show that an invalid form sends nothing.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.ask.AskListDto;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave requests through the screens: a class teacher's and a parent's request, the list, the detail and its steps. */
@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {
    /**
     * Seeded login numbers: TEACHER is a class teacher, and PARENT is the parent whose child the
     * second test requests leave for.
     */
    private static final String TEACHER = "13800000001", PARENT = "13900000002";

    @Before
    public void setUp() {
        Backend.setUp();
    }

    /**
     * Collects the view and all its descendants in depth-first preorder, so views appear in
     * on-screen tree order.
     */
    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
    }

    /** Opens the time picker of a row, turns its wheels to year, month, day, hour, minute and presses 确定. */
    private static void pickTime(Activity activity, int rowId, int... time) {
        click(activity.findViewById(rowId));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int wheel = 0;
        // Values are assigned to the NumberPickers in preorder. The dialog must hold no more
        // pickers than values given, or time[wheel++] throws.
        for (View v : views) if (v instanceof NumberPicker) ((NumberPicker) v).setValue(time[wheel++]);
        // Every button labelled 确定 in the dialog is clicked.
        for (View v : views) if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) click(v);
    }

    private static View row(RecyclerView list, int position) {
        // Runs the main looper's pending tasks, such as adapter updates and layout, before the row
        // at that position is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return Composer.laidOut(list, position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<AskListDto> leaves() throws Exception {
        // Reads page 1 of the teacher leave list as the logged-in user.
        return Backend.call(Http.http.createApi(AuthApi.class).getTeacherLeaveList(1));
    }

    private static AddAskActivity fill(AddAskActivity add, String reason) {
        // The start is 2027-03-02 08:00 and the end is 2027-03-03 17:30. The days field is typed
        // separately as 2.
        pickTime(add, R.id.start_time_layout, 2027, 3, 2, 8, 0);
        pickTime(add, R.id.end_time_layout, 2027, 3, 3, 17, 30);
        ((EditText) add.findViewById(R.id.ask_days)).setText("2");
        ((EditText) add.findViewById(R.id.ask_reason)).setText(reason);
        return add;
    }

    @Test
    public void classTeacherRequestsLeaveForTwoStudentsAndFindsThemWaiting() throws Exception {
        Backend.login(TEACHER);
        // Records the newest leave id before submitting, or 0 if there is none, so new leaves can
        // be told apart from seeded ones.
        int newest = leaves().isEmpty() ? 0 : leaves().get(0).getLeaveId();
        AddAskActivity add = Robolectric.buildActivity(AddAskActivity.class).setup().get();
        click(add.findViewById(R.id.ask_student_layout));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();

        // the classes that arrive while the picker opens are swapped into the list on the main thread, where it is read
        ActivityController<ChooseStuActivity> opening = Robolectric.buildActivity(ChooseStuActivity.class, pick.intent).create();
        ChooseStuActivity choose = opening.get();
        // The picker is only created, then the test waits on the main thread until its adapter has
        // classes. Only after that is it started, resumed and shown.
        Backend.waitForOnMainThread(() -> null, () -> choose.adapter.getItemCount() > 0, choose.adapter, () -> choose.adapter.getItemCount());
        opening.start().resume().visible();
        RecyclerView tree = (RecyclerView) choose.findViewById(R.id.list);
        // The class header shows its student count: 一年级(1)班(2) has two students.
        assertEquals("一年级(1)班(2)", text(row(tree, 0), R.id.name));
        // Clicking the class row makes rows 1 and 2 its students, and both are ticked.
        click(row(tree, 0));
        click(row(tree, 1).findViewById(R.id.checkbox));
        click(row(tree, 2).findViewById(R.id.checkbox));
        assertEquals(2, choose.adapter.checkNodes.size());
        click(choose.findViewById(R.id.right_btn));
        // The picker's result code and intent are passed to the form by hand, as Robolectric does
        // not deliver them.
        shadowOf(add).receiveResult(pick.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The picked names are joined by a comma in tree order.
        assertEquals("陈小雨,刘子涵", text(add.getWindow().getDecorView(), R.id.ask_student));

        click(fill(add, "发烧 " + System.nanoTime()).findViewById(R.id.ok_btn));
        Backend.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        AskListActivity list = Robolectric.buildActivity(AskListActivity.class).setup().get();
        assertEquals("新建", text(list.getWindow().getDecorView(), R.id.right_btn));
        // The list waits for both new rows: more than one row, with a top id above the recorded
        // newest.
        Backend.waitFor(() -> list.askAdapter.getItemCount() > 1 && list.listData.get(0).getLeaveId() > newest);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        assertEquals("刘子涵的请假", text(row(rows, 0), R.id.name));
        assertEquals("陈小雨的请假", text(row(rows, 1), R.id.name));
        assertEquals("待确认", text(row(rows, 0), R.id.class_name));
        // One leave is created per student with consecutive ids. With newest 10, 陈小雨 gets 11 and
        // 刘子涵 gets 12, the top row.
        assertEquals(newest + 2, list.listData.get(0).getLeaveId());
    }

    @Test
    public void parentRequestsLeaveForTheChildAndTheClassTeacherConfirmsIt() throws Exception {
        Backend.login(PARENT);
        Bundle fromHome = new Bundle();
        fromHome.putString("from", "MainFragment");
        // Opened with from=MainFragment, the parent's form hides the student picker and files the
        // leave for the parent's child.
        AddAskActivity add = Robolectric.buildActivity(AddAskActivity.class, new Intent().putExtras(fromHome)).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.ask_student_layout).getVisibility());
        assertEquals("请假记录", text(add.getWindow().getDecorView(), R.id.right_btn));
        String reason = "看牙 " + System.nanoTime();
        click(fill(add, reason).findViewById(R.id.ok_btn));
        Backend.waitFor(add::isFinishing);
        assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
        AskListDto mine = leaves().get(0);
        assertEquals(103, mine.getStuId());
        // The stored leave must carry student 103 and leave type 1.
        assertEquals(1, mine.getLeaveType());

        Backend.login(TEACHER);
        AskListActivity list = Robolectric.buildActivity(AskListActivity.class).setup().get();
        // The teacher's list must show the parent's leave at the top once it loads.
        Backend.waitFor(() -> !list.listData.isEmpty() && list.listData.get(0).getLeaveId() == mine.getLeaveId());
        click(row((RecyclerView) list.findViewById(R.id.list), 0));
        // The detail screen is built from the intent that the row click started.
        AskDetailActivity detail = Robolectric.buildActivity(AskDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen, R.id.ask_reason).length() > 0);
        assertEquals(reason, text(screen, R.id.ask_reason));
        assertEquals("刘子涵", text(screen, R.id.name));
        assertEquals("一年级(1)班", text(screen, R.id.class_name));
        // The start time comes back with seconds: the picked 08:00 shows as 08:00:00.
        assertEquals("2027-03-02 08:00:00", text(screen, R.id.start_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ok_btn).getVisibility());

        click(detail.findViewById(R.id.ok_btn));
        Backend.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // Confirming moves the leave's status to 2.
        assertEquals(2, leaves().get(0).getStatus());

        // The next step is the receiver's (a parent): the class teacher is refused and the step stays.
        Bundle again = new Bundle();
        // The detail screen is reopened with the updated leave passed directly under "AskListDto".
        again.putSerializable("AskListDto", leaves().get(0));
        detail = Robolectric.buildActivity(AskDetailActivity.class, new Intent().putExtras(again)).setup().get();
        // Waits for the latest dialog to close, so that ok_btn is clicked only after the screen
        // has loaded.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(detail.findViewById(R.id.ok_btn));
        // The refusal reaches the user as a toast holding the backend's error code. The screen
        // stays open and the status stays unchanged.
        Backend.waitFor(() -> "4030001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4030001", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(2, leaves().get(0).getStatus());
    }

    @Test
    public void endBeforeStartIsPromptedAndSendsNothing() throws Exception {
        Backend.login(PARENT);
        Bundle fromHome = new Bundle();
        fromHome.putString("from", "MainFragment");
        AddAskActivity add = Robolectric.buildActivity(AddAskActivity.class, new Intent().putExtras(fromHome)).setup().get();
        // The backend log size is recorded before touching the form, so that any request sent
        // afterwards would change it.
        long logged = Backend.log().size();
        pickTime(add, R.id.start_time_layout, 2027, 3, 3, 8, 0);
        // An end of 2027-03-02 08:00, which is before the start of 2027-03-03 08:00, is rejected
        // by the picker. The end field stays empty.
        pickTime(add, R.id.end_time_layout, 2027, 3, 2, 8, 0);
        assertEquals("请正确选择时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add.getWindow().getDecorView(), R.id.end_time));
        ((EditText) add.findViewById(R.id.ask_days)).setText("1");
        ((EditText) add.findViewById(R.id.ask_reason)).setText("事假");
        click(add.findViewById(R.id.ok_btn));
        // Submitting is then stopped by the missing end time, before any request is made.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(logged, Backend.log().size());
    }
}
