/*
 * Test helpers that log a user in to both the backend and the chat service, build activities and
 * fragments under Robolectric, and find views by their text. login resets the backend and the
 * pending contacts reload before calling relogin, which logs in to the backend and then waits for
 * the HxHelper callback. open, next and host build screens, while click, inDialog, row and treeRow
 * drive and search them.
 */
package com.alrizo.easyedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.library.http.Http;

import com.alrizo.easyedu.dto.UserInfo;
import com.library.activity.BasicActivity;
import com.library.im.controller.HxHelper;
import com.library.utils.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the chat screens: the log-in with the chat log-in. */
public class Chat {
    /** Logs in as LoginActivity does (the backend, then the chat service). */
    public static UserInfo login(String phone) throws Exception {
        Backend.setUp();
        // A new start of the app: no reload of the contacts is pending from an earlier test.
        AppConstants.UPDATE_CONTACTS = false;
        return relogin(phone);
    }

    /** Logs in as another user on the same device. */
    public static UserInfo relogin(String phone) throws Exception {
        UserInfo user = Backend.login(phone);
        // done[0] records that the callback ran and done[1] its result; an array is used because
        // the lambda can only capture effectively final locals, yet must write them.
        final boolean[] done = new boolean[2];
        HxHelper.getInstance().login(user.hid, "123456", success -> {
            done[0] = true;
            done[1] = success;
        });
        // Waits for the callback whatever its result, and only then reads done[1], so a refused
        // chat log-in is reported as an AssertionError.
        Backend.waitFor(() -> done[0]);
        if (!done[1]) throw new AssertionError("chat log-in failed");
        return user;
    }

    /**
     * Builds cls from an explicit intent on the application context, adds extras only when they
     * are non-null, and runs it through setup (create, start, resume, visible) before returning
     * the instance.
     */
    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call sees the one after it; a
        // null or an intent for another class fails the test with the intent in the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName()))
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A click, then the main looper runs (ButterKnife's click debouncing lets the next click through). */
    public static void click(View view) {
        view.performClick();
        // idle runs only the main-looper tasks that are already due; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the latest dialog that shows this text. */
    public static View inDialog(String text) {
        // Searches the latest dialog's decor view depth first and gives null when no view's text
        // matches.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        // Only whole text matches, compared with contentEquals so styled text counts too; children
        // are searched in order and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Shows a tab fragment in a plain screen, as MainActivity hosts it. */
    public static <T extends Fragment> T host(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the looper runs the
        // work it posted.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * A BasicActivity with the chat layout and empty hooks, used only as a container by host.
     */
    public static class Host extends BasicActivity {
        @Override
        protected int getViewId() {
            return R.layout.activity_chat_layout;
        }

        @Override
        protected void init() {
        }

        @Override
        protected void onGetBundle(Bundle bundle) {
        }
    }

    /** A group owned by the logged-in user with these members (uids), found by its unique name. */
    public static ContactListDto.GroupsEntity newGroup(String banner, String... uids) throws Exception {
        // Builds a JSON array, e.g. uids "a", "b" give [{"uid":"a"},{"uid":"b"}]; a comma is added
        // once the builder holds more than the opening bracket, and no uids give [].
        StringBuilder users = new StringBuilder("[");
        for (String uid : uids) users.append(users.length() > 1 ? "," : "").append("{\"uid\":\"").append(uid).append("\"}");
        Backend.call(Http.http.createApi(GroupApi.class).saveGroupWithStu(users + "]", banner));
        // Lists the contacts again and returns the first group whose banner equals the given one,
        // which is why the banner must be unique.
        for (ContactListDto.GroupsEntity g : Backend.call(Http.http.createApi(UserApi.class).contactList()).getGroups())
            if (g.getBanner().equals(banner)) return g;
        throw new AssertionError("group not listed");
    }

    /** Opens the fold rows named "<prefix>(..." in a contact tree list, then gives the row named name. */
    public static View treeRow(ListView list, String name, String... folds) {
        // Folds are clicked in order, so a later fold may be a row that an earlier click revealed.
        for (String fold : folds) Chat.click(row(list, fold));
        return row(list, name);
    }

    public static View row(ListView list, String name) {
        // Unwraps a HeaderViewListAdapter so that positions count data rows only, leaving out
        // header and footer views.
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view that is not a child of the
            // list; clicks on it run whatever listeners getView sets.
            View v = rows.getView(i, null, list);
            // A prefix match, so a fold row whose text is a name followed by "(" and more is found
            // by the bare name; every row must have R.id.name as a TextView.
            if (((TextView) v.findViewById(R.id.name)).getText().toString().startsWith(name)) return v;
        }
        throw new AssertionError("no row " + name);
    }

}
