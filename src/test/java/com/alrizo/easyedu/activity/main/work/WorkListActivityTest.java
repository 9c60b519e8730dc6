/*
 * Robolectric tests for the homework screens. A teacher assigns homework through the API, and the
 * tests check WorkListActivity's one row per subject, WorkDetailActivity's list for a subject with
 * unread counts, and MemberListActivity's read and unread members after a parent has opened the
 * homework. Logins switch between teacher and parent accounts, and activities are rebuilt after
 * each switch, since each loads its rows for the session active when it is set up. The second test
 * checks which submitWork and getReadNum calls the backend must refuse.
 */
package com.alrizo.easyedu.activity.main.work;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.alrizo.easyedu.dto.HomeWorkUnreadDto;
import com.library.http.Http;
import com.library.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WorkListActivityTest {
    /**
     * Recipient JSON for class id 1 with type 3, the same shape the safety tests send.
     */
    private static final String CLASS_1 = "[{\"id\":\"1\",\"type\":3}]";
    private AuthApi api;

    @Before
    public void setUp() {
        Backend.setUp();
        api = Http.http.createApi(AuthApi.class);
    }

    /**
     * Assigns to class 1 with no attachment and zero send time. It returns the text so callers can
     * keep it as the key for finding the row.
     */
    private String assign(long courseId, String text) throws Exception {
        Backend.call(api.submitWork(CLASS_1, text, 0, null, courseId, 0, 0, "王老师", "", 1));
        return text;
    }

    @Test
    public void subjectsListTheirHomeworkNewestFirstAndWhoHasReadIt() throws Exception {
        Backend.login("13800000001");
        long run = System.nanoTime();
        // Three items, two of them for course 1, so course 1's row must show the newer one; run
        // keeps the texts unique to this run.
        String older = assign(1, "语文旧 " + run), newer = assign(1, "语文新 " + run), english = assign(3, "英语 " + run);
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        String maths = "数学 " + run;
        // The maths item is sent directly with a time two days back in place of assign's zeros.
        Backend.call(api.submitWork(CLASS_1, maths, 0, null, 2, 1, twoDaysAgo, "王老师", "", 1));

        // J13: one row per subject with its latest homework
        WorkListActivity list = Robolectric.buildActivity(WorkListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        // One row per subject with its latest text, so the English row is found by its own text.
        Composer.row(rows, R.id.content, english);
        // homework sent two days ago shows its date
        assertEquals(DateUtil.parseToDate(twoDaysAgo), ((TextView) Composer.row(rows, R.id.content, maths).findViewById(R.id.time)).getText().toString());
        // each subject's row shows a picture of its own, served by the backend
        Set<Integer> colours = new HashSet<>();
        // Fetches each row's course image from the image base URL and keeps its centre pixel
        // colour. Equal set and list sizes mean no two subjects share a centre colour.
        for (HomeWorkListDto work : list.dtoList) {
            BufferedImage picture = ImageIO.read(new URL(Http.baseUrlImage + work.getCourseImg()));
            colours.add(picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        assertEquals(list.dtoList.size(), colours.size());
        // Clicking course 1's row, found by its newest text, opens that course's detail.
        Composer.click(Composer.row(rows, R.id.content, newer));

        // J14: the subject's homework, newest first
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("courseId", 0));
        WorkDetailActivity teacher = Robolectric.buildActivity(WorkDetailActivity.class, detail).setup().get();
        RecyclerView items = (RecyclerView) teacher.findViewById(R.id.list);
        Composer.row(items, R.id.content, older);
        // Child positions are read directly: index 0 is the newer item and index 1 the older one.
        assertEquals(newer, ((TextView) items.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals(older, ((TextView) items.getChildAt(1).findViewById(R.id.content)).getText().toString());
        // Three members of class 1 have not yet read the newest item.
        assertEquals("3人未读", ((TextView) items.getChildAt(0).findViewById(R.id.un_read)).getText().toString());

        // J15: a parent reads the subject's homework; the teacher sees who has and hasn't
        Backend.login("13900000002");
        // Building the detail as the parent marks the course 1 items it shows as read, as the next
        // checks depend on.
        WorkDetailActivity parent = Robolectric.buildActivity(WorkDetailActivity.class, detail).setup().get();
        Composer.row((RecyclerView) parent.findViewById(R.id.list), R.id.content, newer);
        RecyclerView parentRows = (RecyclerView) Robolectric.buildActivity(WorkListActivity.class).setup().get().findViewById(R.id.list);
        // In the parent's list, course 1's row has its unread badge hidden after that visit, while
        // English still shows 1.
        assertEquals(View.INVISIBLE, Composer.row(parentRows, R.id.content, newer).findViewById(R.id.num).getVisibility());
        assertEquals("1", ((TextView) Composer.row(parentRows, R.id.content, english).findViewById(R.id.num)).getText().toString());
        Backend.login("13800000001");
        String voice = "语音 " + run;
        // A voice homework with an audio file, sent to recipient id 12 with type 6 for course 1;
        // the parent then opens the detail, so this one is read too.
        Backend.call(api.submitWork("[{\"id\":\"12\",\"type\":6}]", voice, 3, "work/voice.amr", 1, 0, 0, "王老师", "", 1));
        Backend.login("13900000002");
        Composer.row((RecyclerView) Robolectric.buildActivity(WorkDetailActivity.class, detail).setup().get().findViewById(R.id.list), R.id.content, voice);
        Backend.login("13800000001");
        teacher = Robolectric.buildActivity(WorkDetailActivity.class, detail).setup().get();
        items = (RecyclerView) teacher.findViewById(R.id.list);
        // The teacher clicks the unread label on the newer item to open its member list.
        Composer.click(Composer.row(items, R.id.content, newer).findViewById(R.id.un_read));
        MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class,
                shadowOf(teacher).getNextStartedActivity()).setup().get();
        // Members load asynchronously, and the unread grid's adapter is set only once they arrive.
        Backend.waitFor(() -> ((GridView) members.findViewById(R.id.unread_list)).getAdapter() != null);
        // One member is read and two are unread, matching the earlier 3 unread minus the parent
        // who opened it.
        assertEquals(Arrays.asList("刘洋"), names((GridView) members.findViewById(R.id.read_list)));
        List<String> unread = names((GridView) members.findViewById(R.id.unread_list));
        assertTrue(unread.containsAll(Arrays.asList("陈静", "陈刚")));
        assertEquals(2, unread.size());

        // a row bound to unread homework and then to the read voice homework opens no members and shows no picture
        RecyclerView.ViewHolder holder = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(0));
        items.getAdapter().bindViewHolder(holder, 1);
        items.getAdapter().bindViewHolder(holder, 0);
        Composer.click(holder.itemView.findViewById(R.id.un_read));
        assertNull(shadowOf(teacher).getNextStartedActivity());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.image).getVisibility());
        // Rebinding the unread item must restore its label to main_color, so the voice item's
        // binding cannot leave its own colour behind.
        items.getAdapter().bindViewHolder(holder, 1);
        assertEquals(teacher.getResources().getColor(R.color.main_color), ((TextView) holder.itemView.findViewById(R.id.un_read)).getCurrentTextColor());
    }

    @Test
    public void onlyTheTeacherOfTheClassesSetsHomeworkAndSeesItsReaders() throws Exception {
        Backend.login("13900000001");
        // A parent account may not assign homework at all.
        Backend.assertFails(4030001, api.submitWork(CLASS_1, "家长布置", 0, null, 1, 0, 0, "王老师", "", 1));
        Backend.login("13800000001");
        // The teacher may not assign to class 3.
        Backend.assertFails(4030001, api.submitWork("[{\"id\":\"3\",\"type\":3}]", "别班", 0, null, 1, 0, 0, "王芳", "", 1));
        // Course id 99 has no subject and is refused with a different code.
        Backend.assertFails(4040001, api.submitWork(CLASS_1, "没有的科目", 0, null, 99, 0, 0, "王芳", "", 1));
        // The returned id identifies the homework for getReadNum.
        String id = Backend.call(api.submitWork(CLASS_1, "只给老师看 " + System.nanoTime(), 0, null, 1, 0, 0, "王芳", "", 1));
        Backend.login("13800000002");
        // A different account may not read this homework's readers.
        Backend.assertFails(4030001, api.getReadNum(id, "0"));
    }

    /**
     * Reads each grid item's name from the adapter, in adapter order, so the grid need not be laid
     * out.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.add(((HomeWorkUnreadDto.ReadUsersBean) grid.getAdapter().getItem(i)).getName());
        return names;
    }
}
