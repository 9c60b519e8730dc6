/*
 * Robolectric tests that drive the contacts screens against the backend through the Backend and
 * Chat helpers. The screens covered are the contacts tree, address-book search, group creation,
 * scanned friend requests, accepting and deleting friends, card remarks and a student's parent
 * list. Each test logs in as a seeded number, then hosts a fragment or opens an activity and
 * clicks through it. It checks the intent that was started, the latest toast, or data read back
 * from the server through UserApi. Backend.waitFor polls until replies have reached the views.
 * Group names carry System.nanoTime() so that a repeat run cannot match a group left by an earlier
 * run.
 */
package com.alrizo.easyedu.activity.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.PersonalCardDto;
import com.hyphenate.chat.EMClient;
import com.library.http.Http;
import com.library.im.db.InviteMessgeDao;
import com.library.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    /**
     * Each call builds a UserApi from the shared Http client, so tests can read server state
     * directly instead of through the screens.
     */
    private static UserApi userApi() {
        return Http.http.createApi(UserApi.class);
    }

    private static ListView tree(ContactsFragment contacts) throws Exception {
        ListView list = (ListView) contacts.getView().findViewById(R.id.list);
        // The tree fills asynchronously. Waiting for more than one row means that label lookups
        // run only after the list has filled past its first row.
        Backend.waitFor(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    private static boolean hasFriend(String name) throws Exception {
        // Reads the server's contact list on every call, so it reflects adds and deletes made
        // through the screens. A name must match exactly.
        for (ContactListDto.RelationEntity friend : Backend.call(userApi().contactList()).getRelation())
            if (friend.getName().equals(name)) return true;
        return false;
    }

    /** J55: the contacts tab lists friends, teachers, parents and groups; a teacher opens the card. */
    @Test
    public void contactsTreeOpensATeacher() throws Exception {
        Chat.login("13800000002");
        ContactsFragment contacts = Chat.host(new ContactsFragment());
        ListView list = tree(contacts);
        // The friends and groups headers are matched without their counts because other tests
        // change those counts. The parents header is pinned at 2.
        Chat.row(list, "我的好友(");
        Chat.row(list, "家长(2)");
        Chat.row(list, "群组(");
        // treeRow finds 王芳 under the 教师(2) header, and the click on that row is what starts the
        // card.
        Chat.click(Chat.treeRow(list, "王芳", "教师(2)"));

        // getNextStartedActivity returns the intent queued by the click. The card must receive the
        // teacher's uid "1" and the type "教师".
        Intent card = shadowOf(contacts.getActivity()).getNextStartedActivity();
        assertEquals(FriendsDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("uid"));
        assertEquals("教师", card.getStringExtra("type"));
    }

    /** Searches the address book for key; gives back the screen once its result list shows a row. */
    private static ContactsSearchActivity search(String key) throws Exception {
        Bundle b = new Bundle();
        // The search screen gets the server's contact list as the serializable extra "contactList"
        // and searches that snapshot.
        b.putSerializable("contactList", Backend.call(userApi().contactList()));
        ContactsSearchActivity search = Chat.open(ContactsSearchActivity.class, b);
        EditText query = (EditText) search.findViewById(R.id.query);
        query.setText(key);
        // An Enter key-down starts the search. The result list is then filled asynchronously.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.list_view);
        Backend.waitFor(() -> results.getChildCount() > 0);
        return search;
    }

    /** J56: a search of the address book lists the matching teacher, who opens the card, and a group, which opens its chat. */
    @Test
    public void searchFindsATeacher() throws Exception {
        Chat.login("13800000001");
        ContactsSearchActivity search = search("李");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.list_view);
        // For user 13800000001, the key "李" must match exactly one entry.
        assertEquals(1, results.getAdapter().getItemCount());
        Chat.click(results.getChildAt(0));
        FriendsDetailActivity card = Chat.next(search, FriendsDetailActivity.class);
        // The card fetches its details after it opens, so the name view is empty until the reply
        // arrives.
        Backend.waitFor(() -> ((TextView) card.findViewById(R.id.name)).length() > 0);
        assertEquals("李明", ((TextView) card.findViewById(R.id.name)).getText().toString());

        ContactListDto.GroupsEntity group = Chat.newGroup("合唱团" + System.nanoTime(), "12");
        // Searching by the new group's unique banner makes the first result that group.
        search = search(group.getBanner());
        Chat.click(((RecyclerView) search.findViewById(R.id.list_view)).getChildAt(0));
        ChatActivity chat = Chat.next(search, ChatActivity.class);
        // The chat must open on the hx group id of the group's first theme.
        assertEquals(group.getThemes().get(0).getHxGroupId(), chat.hid);
    }

    /** J57: the contacts "+" names a group, picks a teacher, and the group is created and listed. */
    @Test
    public void createsAGroup() throws Exception {
        Chat.login("13800000001");
        ContactsFragment contacts = Chat.host(new ContactsFragment());
        // The "+" starts EditInfoActivity, where the group is named before members are picked.
        Chat.click(contacts.getView().findViewById(R.id.add));
        EditInfoActivity name = Chat.next(contacts.getActivity(), EditInfoActivity.class);
        String banner = "年级组" + System.nanoTime();
        ((EditText) name.findViewById(R.id.edit_query)).setText(banner);
        Chat.click(name.findViewById(R.id.right_btn));
        CreateGroupActivity create = Chat.next(name, CreateGroupActivity.class);
        RecyclerView tree = (RecyclerView) create.findViewById(R.id.list);
        // The member tree fills asynchronously. At least two rows must exist before row 1 is
        // clicked.
        Backend.waitFor(() -> tree.getChildCount() > 1);
        Chat.click(tree.getChildAt(1));
        // Row 1 is clicked before the checkbox on row 2 is ticked. The assertion below expects the
        // ticked member to be 13800000002.
        Chat.click(tree.getChildAt(2).findViewById(R.id.checkbox));
        Chat.click(create.findViewById(R.id.right_btn));
        Backend.waitFor(create::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // If no group carries the banner, group stays null and the next line fails with a
        // NullPointerException.
        ContactListDto.GroupsEntity group = null;
        for (ContactListDto.GroupsEntity g : Backend.call(userApi().contactList()).getGroups())
            if (g.getBanner().equals(banner)) group = g;
        // The login numbers list the creator first and then the picked member, joined by a comma.
        assertEquals("13800000001,13800000002", group.getLoginNos());
        assertEquals(banner, group.getThemes().get(0).getName());
    }

    /** J58: a scanned chat id gets a friend request, which that user finds when logging in. */
    @Test
    public void scannedCodeSendsAFriendRequest() throws Exception {
        Chat.login("13800000002");
        ContactsFragment contacts = Chat.host(new ContactsFragment());
        Chat.click(contacts.getView().findViewById(R.id.iv_scan));
        // The scan button starts CaptureActivity for a result, so the fragment's activity is
        // waiting for a reply.
        Intent scan = shadowOf(contacts.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A scan is faked by handing back RESULT_OK with the scanned chat id in the "result"
        // extra.
        shadowOf(contacts.getActivity()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "139000000061"));
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());

        // After logging in again as the scanned user, the invite must be stored in the local
        // InviteMessgeDao database.
        Chat.relogin("13900000006");
        List<InviteMessgeDao.InviteMessage> invites = new InviteMessgeDao(RuntimeEnvironment.getApplication()).getMessagesList();
        assertEquals("138000000020", invites.get(0).from);
    }

    /** J59: a friend request shows the red dot; accepting it in NewFriendActivity makes both friends. */
    @Test
    public void acceptedRequestMakesFriends() throws Exception {
        Chat.login("13800000001");
        // The request is sent through EMClient while 13800000001 is logged in, before switching to
        // the receiving user.
        EMClient.getInstance().contactManager().addContact("139000000021", "addfriend");
        Chat.relogin("13900000002");
        ContactsFragment contacts = Chat.host(new ContactsFragment());
        // The red dot must already show when the fragment is first hosted, which means the
        // fragment reads pending invites on start.
        assertTrue(contacts.getView().findViewById(R.id.iv_red_point).isShown());

        ListView list = tree(contacts);
        // Row 0 is built fresh from the adapter and clicked, rather than taken from the laid-out
        // list.
        Chat.click(list.getAdapter().getView(0, null, list));
        NewFriendActivity requests = Chat.next(contacts.getActivity(), NewFriendActivity.class);
        ListView rows = (ListView) requests.findViewById(R.id.list);
        // The request list loads asynchronously. The wait ends when the first row shows the
        // requester 王芳.
        Backend.waitFor(() -> "王芳".contentEquals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText()));
        Chat.click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.agree));
        Backend.waitFor(() -> "已添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hasFriend("王芳"));
        // Accepting must also clear the unread count kept in the local invite database.
        assertEquals(0, new InviteMessgeDao(RuntimeEnvironment.getApplication()).getUnreadMessagesCount());
    }

    /** J60: a friend's long-press menu deletes the friend. */
    @Test
    public void longPressDeletesAFriend() throws Exception {
        Chat.login("13900000006");
        // The friendship is added through the API before the fragment is hosted, so the tree loads
        // with 李明 already under my friends.
        Backend.call(userApi().addFriendHid("138000000020"));
        ContactsFragment contacts = Chat.host(new ContactsFragment());
        ListView list = tree(contacts);
        Chat.treeRow(list, "李明", "我的好友(").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hasFriend("李明"));
    }

    /** J61: the card's remark goes through NoteActivity and the one-line editor, and the card shows it. */
    @Test
    public void remarkIsSetFromTheCard() throws Exception {
        Chat.login("13900000001");
        Bundle b = new Bundle();
        b.putString("uid", "2");
        b.putString("type", "教师");
        FriendsDetailActivity card = Chat.open(FriendsDetailActivity.class, b);
        Backend.waitFor(() -> ((TextView) card.findViewById(R.id.name)).length() > 0);
        Chat.click(card.findViewById(R.id.note_layout));
        NoteActivity note = Chat.next(card, NoteActivity.class);
        Chat.click(note.findViewById(R.id.note_layout));
        EditInfoActivity edit = Chat.next(note, EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edit_query)).setText("数学李老师");
        Chat.click(edit.findViewById(R.id.right_btn));
        Backend.waitFor(edit::isFinishing);
        // Robolectric does not pass results between activities, so each result is handed back by
        // hand: the editor's result goes to NoteActivity.
        shadowOf(note).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Pressing back on NoteActivity is what sets its result carrying the remark, which is then
        // passed to the card.
        note.onBackPressed();
        shadowOf(card).receiveResult(note.getIntent(), Activity.RESULT_OK, shadowOf(note).getResultIntent());

        assertEquals("数学李老师", ((TextView) card.findViewById(R.id.tv_note)).getText().toString());
        // The remark must also be stored on the server, not only shown on the card.
        PersonalCardDto seen = Backend.call(userApi().personalCard("2")).get(0);
        assertEquals("数学李老师", seen.getRemark());
    }

    /** J62: a student's parents are listed, and quick chat opens a chat with the one tapped. */
    @Test
    public void studentsParentsOpenAChat() throws Exception {
        Chat.login("13800000001");
        Bundle b = new Bundle();
        b.putString("uid", "101");
        b.putString("type", "家长");
        // The "from" value "kuai" selects the quick-chat flow, in which tapping a parent opens a
        // chat.
        b.putString("from", "kuai");
        ParentListActivity parents = Chat.open(ParentListActivity.class, b);
        ListView list = (ListView) parents.findViewById(R.id.lv_parents);
        // Student 101 must have exactly two parents listed.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("陈静", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        // Position 1 is the second parent. That parent's chat id must be the chat's hid.
        list.performItemClick(null, 1, 1);
        ChatActivity chat = Chat.next(parents, ChatActivity.class);
        assertEquals("139000000061", chat.hid);
    }
}
