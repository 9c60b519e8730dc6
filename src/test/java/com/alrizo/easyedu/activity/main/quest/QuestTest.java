/*
 * Robolectric tests of the questionnaire flow: a teacher publishes through AddQuestionActivity or
 * the addQuery call, parents answer through QuestDetailActivity or questVotet, and vote counts,
 * list labels and refusals are checked. The helpers lay screens out at a fixed 360 by 4000 pixels,
 * so the rows of the ListView and RecyclerView exist as children that can be found and clicked.
 * find looks a questionnaire up by title in questList as the current login, which makes a missing
 * entry a check of visibility too. publish always logs in as the first teacher, so callers log in
 * again before acting as anyone else.
 */
package com.alrizo.easyedu.activity.main.quest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.common.ChooseChildActivity;
import com.alrizo.easyedu.activity.main.common.SendRange2Fragment;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.QuestListDto;
import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.alrizo.easyedu.Chat.click;
import static com.alrizo.easyedu.Backend.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuestTest {
    /**
     * Two questions, each with two options; checkOption is itself a JSON string nested inside the
     * outer JSON, hence the doubly escaped quotes. Answers refer to these idx values, so
     * {"idx":1,"optionIdx":2} picks the second option of the first question.
     */
    private static final String VOTES = "[{\"idx\":1,\"banner\":\"早餐吃什么\",\"checkOption\":\"[{\\\"idx\\\":1,\\\"description\\\":\\\"面包\\\"},{\\\"idx\\\":2,\\\"description\\\":\\\"粥\\\"}]\"},"
            + "{\"idx\":2,\"banner\":\"几点起床\",\"checkOption\":\"[{\\\"idx\\\":1,\\\"description\\\":\\\"六点\\\"},{\\\"idx\\\":2,\\\"description\\\":\\\"七点\\\"}]\"}]";

    @Before
    public void setUp() {
        Backend.setUp();
    }

    private static AuthApi api() {
        return Http.http.createApi(AuthApi.class);
    }

    /**
     * The remainder modulo 1,000,000 keeps the title to at most six digits after the prefix, while
     * still giving each test its own title to match on.
     */
    private static String title() {
        return "问卷" + System.nanoTime() % 1000000;
    }

    /** The teacher publishes a questionnaire of two questions to the two parents. */
    private static void publish(String title, long finishDate) throws Exception {
        Backend.login("13800000001");
        // Publishes to two range entries of type 6 (ids 11 and 12) with the given end time and the
        // two questions in VOTES.
        Backend.call(api().addQuery(finishDate, 0, "[{\"id\":\"11\",\"type\":6},{\"id\":\"12\",\"type\":6}]", "", null, 0, title, VOTES, 0));
    }

    /**
     * Returns the first questionnaire with this title that the current login can list, and throws
     * AssertionError if none is found.
     */
    private static QuestListDto find(String title) throws Exception {
        for (QuestListDto q : Backend.call(api().questList(null)))
            if (q.getTitle().equals(title)) return q;
        throw new AssertionError(title + " not listed");
    }

    private static RecyclerView list(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.list);
    }

    /** The row of the list at this position, laid out. */
    private static View row(RecyclerView list, int position) {
        return Composer.laidOut(list, position);
    }

    /**
     * Row 0 of the detail list holds the title, so question n sits at row n, and each of its
     * options is a child of that row's result ListView.
     */
    private static View option(QuestDetailActivity detail, int question, int option) {
        return ((ListView) row(list(detail), question).findViewById(R.id.result)).getChildAt(option);
    }

    /**
     * Returns "hidden" when the percent view is not shown, so a test can tell an answer that has
     * not been revealed from a count of "0".
     */
    private static String count(QuestDetailActivity detail, int question, int option) {
        TextView percent = (TextView) option(detail, question, option).findViewById(R.id.percent);
        return percent.getVisibility() == View.VISIBLE ? percent.getText().toString() : "hidden";
    }

    /**
     * Measuring and laying out the whole decor view creates the ListView children that question()
     * and the option-list test reach by index; it has to run again after rows are added.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 4000);
    }

    /** Types a question and its two options into the question row at this position of the form. */
    private static void question(AddQuestionActivity add, int position, String banner, String option1, String option2) {
        layout(add);
        View row = ((ListView) add.findViewById(R.id.query)).getChildAt(position);
        ((EditText) row.findViewById(R.id.query_title)).setText(banner);
        ListView options = (ListView) row.findViewById(R.id.query_option);
        ((EditText) options.getChildAt(0).findViewById(R.id.input_value)).setText(option1);
        ((EditText) options.getChildAt(1).findViewById(R.id.input_value)).setText(option2);
    }

    /** The picker's row showing this name, in the tab's list. */
    private static View node(RecyclerView tree, String name) {
        // Lays the tree out at the same fixed size before searching, because only children that
        // are laid out can be matched by name.
        tree.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 360, 4000);
        for (int i = 0; i < tree.getChildCount(); i++)
            if (name.equals(((TextView) tree.getChildAt(i).findViewById(R.id.name)).getText().toString())) return tree.getChildAt(i);
        throw new AssertionError(name + " not in the tree");
    }

    /** Picks the parents of class 一年级(1)班 (13900000001, 13900000002 and 13900000006) in ChooseChildActivity. */
    private static Intent pickClassOneParents(Intent intent) throws Exception {
        ChooseChildActivity chooser = Robolectric.buildActivity(ChooseChildActivity.class, intent).setup().get();
        click(((ViewGroup) chooser.findViewById(R.id.indicator)).getChildAt(1));
        RecyclerView tree = (RecyclerView) chooser.adapter.getItem(1).getView().findViewById(R.id.list);
        Backend.waitFor(() -> tree.getAdapter().getItemCount() == 1);
        click(node(tree, "阳光实验小学"));
        Backend.waitFor(() -> tree.getAdapter().getItemCount() > 1);
        click(node(tree, "一年级"));
        Backend.waitFor(() -> tree.getAdapter().getItemCount() > 3);
        click(node(tree, "一年级(1)班").findViewById(R.id.checkbox));
        Backend.waitFor(() -> !((SendRange2Fragment) chooser.adapter.getItem(1)).adapter.checkNodes.isEmpty());
        click(chooser.findViewById(R.id.right_btn));
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void aTeacherPublishesAndTheRecipientsAnswerAndSeeTheCounts() throws Exception {
        String title = title();
        Backend.login("13800000001");
        ActivityController<QuestListActivity> sent = Robolectric.buildActivity(QuestListActivity.class).setup();
        click(sent.get().findViewById(R.id.right_btn));
        AddQuestionActivity add = Robolectric.buildActivity(AddQuestionActivity.class, shadowOf(sent.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.qs_title)).setText(title);
        click(add.findViewById(R.id.end_time_layout));
        // The picker: a bar (取消, title, 确定) over the wheels (year first); a year on ends it next year.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + 1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        click(add.findViewById(R.id.range_layout));
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        // The chooser's result is delivered back to the form as if the chooser started by
        // range_layout had finished.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, pickClassOneParents(chooser.intent));
        question(add, 0, "早餐吃什么", "面包", "粥");
        // Adds a second, empty question row at position 1 for the next call to fill.
        click(add.findViewById(R.id.add_query));
        question(add, 1, "几点起床", "六点", "七点");
        click(add.findViewById(R.id.right_btn));
        Backend.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the list reload; the wait ends once the new title is first in
        // the list.
        sent.pause().resume();
        Backend.waitFor(() -> !sent.get().listData.isEmpty() && sent.get().listData.get(0).getTitle().equals(title));
        assertEquals(title, sent.get().listData.get(0).getTitle());

        Backend.login("13900000002");
        // The second parent answers option 1 to the first question and option 2 to the second,
        // before the first parent votes in the UI.
        Backend.call(api().questVotet(find(title).getId(), "[{\"idx\":1,\"optionIdx\":1},{\"idx\":2,\"optionIdx\":2}]", title));

        Backend.login("13900000001");
        QuestListActivity list = Robolectric.buildActivity(QuestListActivity.class).setup().get();
        Backend.waitFor(() -> !list.listData.isEmpty());
        // A parent's list hides the add button, and an unanswered questionnaire's row offers the
        // vote action instead of results.
        assertEquals(View.GONE, list.findViewById(R.id.right_btn).getVisibility());
        int position = -1;
        for (int i = 0; i < list.listData.size(); i++) if (list.listData.get(i).getTitle().equals(title)) position = i;
        assertTrue(position >= 0);
        View listed = row(list(list), position);
        assertEquals("立即投票", ((TextView) listed.findViewById(R.id.vote)).getText().toString());

        listed.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        QuestDetailActivity detail = Robolectric.buildActivity(QuestDetailActivity.class, started).setup().get();
        // Three entries: the title row followed by the two questions.
        Backend.waitFor(() -> detail.datas.size() == 3);
        assertEquals(title, ((TextView) row(list(detail), 0).findViewById(R.id.content)).getText().toString());
        assertEquals("hidden", count(detail, 1, 0));
        // Option 0 of each question is idx 1, so the first question reaches 2 votes for its first
        // option and 0 for its second, and the second question reaches 1 and 1, as asserted below.
        option(detail, 1, 0).performClick();
        option(detail, 2, 0).performClick();
        detail.findViewById(R.id.right_btn).performClick();
        // Hiding the submit button marks the vote as recorded, and only after that are the percent
        // views shown.
        Backend.waitFor(() -> detail.findViewById(R.id.right_btn).getVisibility() == View.GONE);

        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count(detail, 1, 0));
        assertEquals("0", count(detail, 1, 1));
        assertEquals("1", count(detail, 2, 0));
        assertEquals("1", count(detail, 2, 1));
        assertTrue(find(title).isIsVoted());

        // the sender opens their own questionnaire with its results
        Backend.login("13800000001");
        QuestListActivity mine = Robolectric.buildActivity(QuestListActivity.class).setup().get();
        Backend.waitFor(() -> !mine.listData.isEmpty());
        assertEquals(title, mine.listData.get(0).getTitle());
        View own = row(list(mine), 0);
        // The sender's own row offers results rather than a vote, and the results screen shows the
        // same counts without a submit button.
        assertEquals("查看结果", ((TextView) own.findViewById(R.id.vote)).getText().toString());
        own.performClick();
        QuestDetailActivity results = Robolectric.buildActivity(QuestDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> results.datas.size() == 3);
        assertEquals(View.GONE, results.findViewById(R.id.right_btn).getVisibility());
        assertEquals("2", count(results, 1, 0));
    }

    @Test
    public void theSendTimeToggleTurnsOffUnchosenAndTheAddRowAddsAfterADelete() throws Exception {
        Backend.login("13800000001");
        AddQuestionActivity add = Robolectric.buildActivity(AddQuestionActivity.class).setup().get();
        click(add.findViewById(R.id.end_time_layout));
        // The dialog's bar holds cancel first, so clicking child 0 cancels the picker; cancelling
        // while the schedule toggle is checked must turn it off.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(bar.getChildAt(0));
        ToggleButton scheduled = (ToggleButton) add.findViewById(R.id.time_status);
        scheduled.setChecked(true);
        click(bar.getChildAt(0));
        assertFalse(scheduled.isChecked());

        // two options added and the last one deleted: its row, bound again as the add row, leaves the tap to the list
        layout(add);
        ListView options = (ListView) ((ListView) add.findViewById(R.id.query)).getChildAt(0).findViewById(R.id.query_option);
        // Positions 2 and 3 are each the add row at the time of their click (two options, then
        // three), so the question ends with four options.
        options.performItemClick(null, 2, 0);
        options.performItemClick(null, 3, 0);
        layout(add);
        View deleted = options.getChildAt(3);
        // Deletes the last option. Binding row 3 again with the deleted view then gives the add
        // row, whose icon is left unclickable so that a tap on it falls through to the list; the
        // asserted size of 4 pins the option list after these steps.
        click(deleted.findViewById(R.id.icon));
        View icon = options.getAdapter().getView(3, deleted, options).findViewById(R.id.icon);
        icon.performClick();
        assertFalse(icon.isClickable());
        assertEquals(4, add.datas.get(0).getCheckOption().size());
    }

    @Test
    public void submittingWithAQuestionUnansweredPromptsAndSendsNothing() throws Exception {
        String title = title();
        publish(title, System.currentTimeMillis() + 3600000);
        Backend.login("13900000001");
        Intent intent = new Intent().putExtra("id", find(title).getId()).putExtra("isVoted", false);
        QuestDetailActivity detail = Robolectric.buildActivity(QuestDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.datas.size() == 3);
        // Only the first question is answered (its second option), so submitting must prompt for
        // question 2.
        option(detail, 1, 1).performClick();
        long logged = Backend.log().size();
        detail.findViewById(R.id.right_btn).performClick();

        assertEquals("请回答第2题", ShadowToast.getTextOfLatestToast());
        // An unchanged request log and an unvoted status show that the prompt stopped the
        // submission locally.
        assertEquals(logged, Backend.log().size());
        assertFalse(find(title).isIsVoted());
    }

    @Test
    public void aSecondVoteAVoteAfterTheEndAndAnOutsidersVoteAreRefused() throws Exception {
        String open = title(), ended = title();
        publish(open, System.currentTimeMillis() + 3600000);
        publish(ended, System.currentTimeMillis() + 300);
        Backend.login("13900000002");
        long openId = find(open).getId(), endedId = find(ended).getId();
        String answer = "[{\"idx\":1,\"optionIdx\":2},{\"idx\":2,\"optionIdx\":1}]";
        // An answer that covers only one of the two questions is refused, and the full answer that
        // follows is accepted once.
        assertFails(4000001, api().questVotet(openId, "[{\"idx\":1,\"optionIdx\":2}]", open));
        Backend.call(api().questVotet(openId, answer, open));
        // Voting a second time on the same questionnaire is refused with the same code as voting
        // after the end.
        assertFails(4220004, api().questVotet(openId, answer, open));
        // The second questionnaire ends 300 ms after it was published; sleeping 400 ms puts the
        // call past its end time.
        Thread.sleep(400);
        assertTrue(find(ended).isIsFinished());
        assertFails(4220004, api().questVotet(endedId, answer, ended));

        Backend.login("13800000002");
        // This teacher is not in the range, so the detail request is refused and the list leaves
        // the questionnaire out.
        assertFails(4030001, api().questSurveyDetail(openId, false));
        List<QuestListDto> seen = Backend.call(api().questList(null));
        for (QuestListDto q : seen) assertFalse(q.getTitle().equals(open));
    }

    @Test
    public void theListPagesTenAtATimeByCreateDate() throws Exception {
        String[] titles = new String[11];
        // Publishes eleven questionnaires in order, so the newest is titles[10].
        for (int i = 0; i < titles.length; i++) publish(titles[i] = title(), System.currentTimeMillis() + 3600000);
        QuestListActivity list = Robolectric.buildActivity(QuestListActivity.class).setup().get();
        Backend.waitFor(() -> !list.listData.isEmpty());
        assertEquals(10, list.listData.size());
        // Page 2 is appended to page 1, and the list holds all eleven newest first, so list entry
        // i matches titles[10 - i].
        list.loadData(2);
        Backend.waitFor(() -> list.listData.size() > 10);
        for (int i = 0; i < titles.length; i++) assertEquals(titles[10 - i], list.listData.get(i).getTitle());
    }
}
