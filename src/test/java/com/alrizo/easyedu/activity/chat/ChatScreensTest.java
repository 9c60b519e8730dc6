/*
 * Robolectric tests that drive the chat screens against the backend the helpers log into.
 * One-to-one and group chats are opened from bundles, and texts are typed into the input box and
 * sent. Long-press menus, popups and dialogs are reached through Robolectric shadows and clicked
 * by position. Each test logs in first, and most create their own group with a nanoTime suffix so
 * group names never collide. Results are checked on screen, through the server API via
 * Backend.call, and through the EMClient conversation store. Backend.waitFor holds each assertion
 * until the asynchronous loads it depends on have landed.
 */
package com.alrizo.easyedu.activity.chat;

import android.os.Bundle;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import com.alrizo.easyedu.activity.chat.group.GroupMemberActivity;
import com.alrizo.easyedu.activity.contacts.ContactsSelectActivity;
import com.hyphenate.chat.EMMessage;
import org.robolectric.Robolectric;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.library.dto.ThemeDto;
import com.library.http.Http;
import org.robolectric.RuntimeEnvironment;
import com.alrizo.easyedu.activity.chat.group.ThemeActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;
import android.widget.EditText;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.library.im.model.SelfConversation;
import com.library.im.widget.EaseConversationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Extras for a one-to-one chat: chatType 1, the peer's chat id under userId, and the title the
     * bar shows. groupChat uses chatType 2 and a gcId instead of a title.
     */
    private ChatActivity chatWith(String hid, String title) {
        Bundle b = new Bundle();
        b.putInt("chatType", 1);
        b.putString("userId", hid);
        b.putString("title", title);
        return Chat.open(ChatActivity.class, b);
    }

    /**
     * Looked up in the R.id.content container on every call rather than cached. Callers therefore
     * see whatever fragment is there at that moment, or null once none was added or it was
     * removed, which groupChatOfAGroupLeftCloses relies on.
     */
    private static ChatFragment fragment(ChatActivity activity) {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The send button reads what the box holds, so the text must be set before the click.
     * sentTextAppearsInTheChat checks that the box is emptied afterwards.
     */
    private static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
        Chat.click(activity.findViewById(R.id.btn_send));
    }


    /**
     * userId is a theme's chat id and gcId is the group's server id. The wait is needed because
     * the chat fragment is not in place straight after the activity opens.
     */
    private ChatActivity groupChat(ContactListDto.GroupsEntity group, String hid) throws Exception {
        Bundle b = new Bundle();
        b.putInt("chatType", 2);
        b.putString("userId", hid);
        b.putString("gcId", group.getId());
        ChatActivity activity = Chat.open(ChatActivity.class, b);
        Backend.waitFor(() -> fragment(activity) != null);
        return activity;
    }

    /**
     * The arrow beside the title opens the theme drop-down, which is taken as the application's
     * latest popup window.
     */
    private static PopupWindow themes(ChatActivity activity) {
        Chat.click(activity.findViewById(R.id.arrow));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The row view is built from the adapter instead of being read from the list's children. The
     * main looper is then idled so work the click posts has run before the caller asserts.
     */
    private static void pick(PopupWindow popup, int position) {
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J46: a group chat titles itself with the theme of its chat id, and the arrow switches theme. */
    @Test
    public void groupChatTitlesWithItsThemeAndSwitches() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("三班家委会" + System.nanoTime(), "12");
        // A second theme is added through the API, so the group now has two themes.
        ThemeDto second = Backend.call(Http.http.createApi(GroupApi.class).addTheme(group.getId(), "春游"));
        ChatActivity activity = groupChat(group, second.getHxGroupId());
        // The title is the chosen theme's name, not the group's banner.
        assertEquals("春游", activity.titleBar.getTitle().getText().toString());
        assertEquals(second.getHxGroupId(), fragment(activity).getArguments().getString("userId"));

        PopupWindow popup = themes(activity);
        // 3 rows means two themes plus one extra row after them.
        // themeIsCreatedAndDeletedButTheLastStays picks that row on a one-theme group and gets the
        // name editor. If the popup content is not a ListView, the check fails as 0 instead of
        // throwing.
        assertEquals(3, popup.getContentView() instanceof ListView ? ((ListView) popup.getContentView()).getCount() : 0);
        // Picking row 0 switches to the first theme. The title becomes the group banner, and the
        // fragment's userId becomes that theme's chat id.
        pick(popup, 0);
        assertEquals(group.getBanner(), activity.titleBar.getTitle().getText().toString());
        assertEquals(group.getThemes().get(0).getHxGroupId(), fragment(activity).getArguments().getString("userId"));
    }

    /** J47: the owner creates a theme from the drop-down; ThemeActivity deletes one but keeps the last. */
    @Test
    public void themeIsCreatedAndDeletedButTheLastStays() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("教研组" + System.nanoTime(), "2");
        // The group has a single theme here, so row 1 in the drop-down is the row after it, which
        // opens EditInfoActivity for a new theme's name.
        ChatActivity activity = groupChat(group, group.getThemes().get(0).getHxGroupId());
        pick(themes(activity), 1);
        EditInfoActivity edit = Chat.next(activity, EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edit_query)).setText("期末复习");
        Chat.click(edit.findViewById(R.id.right_btn));
        // The save is asynchronous, so the server is read only once the editor has finished. The
        // new theme then sits at index 1, after the original.
        Backend.waitFor(edit::isFinishing);
        GroupDetailDto detail = Backend.call(Http.http.createApi(GroupApi.class).groupDetail(group.getId()));
        assertEquals("期末复习", detail.getThemes().get(1).getName());

        Bundle b = new Bundle();
        b.putString("gcId", group.getId());
        b.putSerializable("groupDetail", detail);
        // ThemeActivity receives the freshly fetched detail serialized into its extras, so it
        // starts with both themes.
        ThemeActivity themes = Chat.open(ThemeActivity.class, b);
        SwipeMenuListView list = (SwipeMenuListView) themes.findViewById(R.id.listView);
        // The second child of each swipe row is the delete control. Deleting row 1 leaves one
        // theme, and the wait keeps the next click off the row before it is removed.
        Chat.click(((ViewGroup) list.getChildAt(1)).getChildAt(1));
        Backend.waitFor(() -> list.getCount() == 1);
        // Deleting the only remaining theme is refused with a toast. The server still lists one
        // theme, so no delete request went through.
        Chat.click(((ViewGroup) list.getChildAt(0)).getChildAt(1));
        assertEquals("至少保留一个主题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.call(Http.http.createApi(GroupApi.class).listTheme(group.getId())).size());
    }

    /** Long-presses the chat's first text, picks 置顶 and confirms a time a year ahead (the request is sent). */
    private static void pin(ChatFragment chat) {
        // Row 0 is the text this test just sent.
        chat.getChatListView().getChildAt(0).findViewById(R.id.bubble).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu has four entries, so index 3 is the last one, the pin entry.
        assertEquals(4, menu.getListView().getCount());
        menu.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog is walked by position. The content's first child is the bar; the bar's
        // second child holds the year picker first, and its first child holds the buttons with
        // confirm at index 2. Any change to that layout breaks these casts.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) bar).getChildAt(1)).getChildAt(0);
        // Moving the year up by one keeps the chosen time in the future.
        year.setValue(year.getValue() + 1);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
    }

    /** J48: a group text pinned from its long-press menu shows as the banner; a reply after leaving the chat is dropped. */
    @Test
    public void pinnedMessageShowsAsBanner() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("班委" + System.nanoTime(), "12");
        ChatActivity activity = groupChat(group, group.getThemes().get(0).getHxGroupId());
        send(activity, "周五交作业");
        ChatFragment chat = fragment(activity);
        pin(chat);
        // The banner shows only after the server answers, hence the wait on its visibility.
        Backend.waitFor(() -> activity.findViewById(R.id.sv_top_msg).getVisibility() == View.VISIBLE);
        assertEquals("周五交作业", ((TextView) activity.findViewById(R.id.tv_top_msg)).getText().toString());
        assertEquals("周五交作业", Backend.call(Http.http.createApi(GroupApi.class).groupTopMsg(group.getId())).getContent());

        // The same message is pinned a second time, and the fragment is then removed synchronously
        // before the reply can arrive. waitForCalls lets that request complete with no fragment
        // attached, and the test only needs nothing to throw.
        pin(chat);
        activity.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        Backend.waitForCalls();
    }


    /** Long-presses the chat's first text, picks 转发 and taps the contact tree's row name under the fold. */
    private static ContactsSelectActivity forward(ChatActivity activity, String name, String fold) throws Exception {
        // Menu index 2 is the forward entry.
        fragment(activity).getChatListView().getChildAt(0).findViewById(R.id.bubble).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ContactsSelectActivity select = Chat.next(activity, ContactsSelectActivity.class);
        ListView list = (ListView) select.findViewById(R.id.list);
        // The contact tree loads asynchronously, and treeRow needs its rows present.
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        Chat.click(Chat.treeRow(list, name, fold));
        // The success toast comes from the select screen itself, before the chat it opens is
        // checked.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        return select;
    }

    /** J49: a text forwarded from its long-press menu to a contact, or to one's own group, is sent to that chat. */
    @Test
    public void forwardedTextReachesTheContact() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("运动会" + System.nanoTime(), "12");
        ChatActivity activity = chatWith("139000000021", "刘洋");
        send(activity, "运动会报名表");
        ContactsSelectActivity select = forward(activity, "李明", "教师");
        ChatActivity opened = Chat.next(select, ChatActivity.class);
        // The opened chat's hid is the chosen contact's chat id, not the chat the text was
        // forwarded from.
        assertEquals("138000000020", opened.hid);
        // Passing false means the conversation is not created on lookup. The assertion below
        // therefore only passes if the forward put a message there.
        EMConversation forwarded = EMClient.getInstance().chatManager().getConversation("138000000020", null, false);
        assertEquals("txt:\"运动会报名表\"", forwarded.getLastMessage().getBody().toString());

        // The second forward targets the group under the group fold. It lands in the group's first
        // theme as a group-chat message.
        opened = Chat.next(forward(activity, group.getBanner(), "群组"), ChatActivity.class);
        String groupChat = group.getThemes().get(0).getHxGroupId();
        assertEquals(groupChat, opened.hid);
        EMMessage inGroup = EMClient.getInstance().chatManager().getConversation(groupChat, null, false).getLastMessage();
        assertEquals("txt:\"运动会报名表\"", inGroup.getBody().toString());
        assertEquals(EMMessage.ChatType.GroupChat, inGroup.getChatType());
    }

    /** J50: typing "@" in a group chat picks a member, whose name goes into the text and whose chat id into the message. */
    @Test
    public void mentionPicksAMember() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("合唱团" + System.nanoTime(), "12");
        ChatActivity activity = groupChat(group, group.getThemes().get(0).getHxGroupId());
        ((EditText) activity.findViewById(R.id.et_sendmessage)).append("@");
        GroupMemberActivity members = Chat.next(activity, GroupMemberActivity.class);
        RecyclerView rows = (RecyclerView) members.findViewById(R.id.list);
        // Two rows are expected; row 1 is the member picked below.
        Backend.waitFor(() -> rows.getChildCount() == 2);
        Chat.click(rows.getChildAt(1));
        Intent picked = shadowOf(members).getResultIntent();
        assertEquals("139000000021", picked.getStringExtra("hid"));
        // Robolectric does not carry the result back between activities. It is fed in by hand,
        // using the intent of the picker request so the request code matches.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The '@' typed earlier is replaced by '@', the member's name and a trailing space.
        assertEquals("@刘洋 ", ((EditText) activity.findViewById(R.id.et_sendmessage)).getText().toString());

        send(activity, "@刘洋 请回复");
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(group.getThemes().get(0).getHxGroupId(), null, false).getLastMessage();
        // The mention travels as the em_at_list attribute holding the member's chat id, separate
        // from the visible text.
        assertEquals("139000000021", sent.getStringAttribute("em_at_list", null));
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());

        // J46: the member gets it, unread and @ them, when they log in on this device
        Chat.relogin("13900000002");
        ChatListFragment list = Chat.host(new ChatListFragment());
        SelfConversation row = ((EaseConversationList) list.getView().findViewById(R.id.list)).getItem(0).second;
        assertEquals(group.getThemes().get(0).getHxGroupId(), row.username);
        assertEquals(EMConversation.EMConversationType.GroupChat, row.type);
        // One unread message, flagged as mentioning the logged-in member.
        assertEquals(1, row.unread);
        assertTrue(row.atMe);
    }

    /** J51: the conversation list's "+" opens quick chat; a teacher opens a chat, a parent lists that family's parents. */
    @Test
    public void quickChatStartsAChat() throws Exception {
        Chat.login("13800000001");
        ChatListFragment conversations = Chat.host(new ChatListFragment());
        // right_layout is the '+' in the list's title bar.
        Chat.click(conversations.getView().findViewById(R.id.right_layout));
        Intent started = shadowOf(conversations.getActivity()).getNextStartedActivity();
        // The started intent is built into a real activity with setup(), since Robolectric does
        // not launch it itself.
        FastChatListActivity fast = Robolectric.buildActivity(FastChatListActivity.class, started).setup().get();
        ListView list = (ListView) fast.findViewById(R.id.list);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        Chat.click(Chat.treeRow(list, "李明", "教师"));
        ChatActivity chat = Chat.next(fast, ChatActivity.class);
        assertEquals("138000000020", chat.hid);
        assertEquals("李明", chat.titleBar.getTitle().getText().toString());
    }


    /** Conversations are listed newest first, and a long press deletes one with its messages. */
    @Test
    public void conversationsAreNewestFirstAndLongPressDeletes() throws Exception {
        Chat.login("13800000001");
        send(chatWith("139000000021", "刘洋"), "第一条");
        // The 5 ms sleep gives the two last messages distinct timestamps, so the newest-first
        // order is decided.
        Thread.sleep(5);
        send(chatWith("139000000061", "陈刚"), "第二条");
        ChatListFragment list = Chat.host(new ChatListFragment());
        EaseConversationList rows = (EaseConversationList) list.getView().findViewById(R.id.list);
        assertEquals("139000000061", rows.getItem(0).second.username);
        assertEquals("第二条", ((TextView) rows.getChildAt(0).findViewById(R.id.message)).getText().toString());

        // The long-press listener is called directly, and entry 0 of the menu it shows deletes the
        // conversation.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getCount());
        assertEquals("139000000021", rows.getItem(0).second.username);
        // The lookup does not create the conversation, so null proves its messages were removed
        // too.
        assertEquals(null, EMClient.getInstance().chatManager().getConversation("139000000061", null, false));
    }


    /** A group chat of a group the user has left closes with the refusal. */
    @Test
    public void groupChatOfAGroupLeftCloses() throws Exception {
        Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("兴趣组" + System.nanoTime(), "12");
        // The second account is the one that quits. The group chat is then opened as that user,
        // who is no longer a member.
        Chat.relogin("13900000002");
        Backend.call(Http.http.createApi(GroupApi.class).quitGroup(group.getId(), ""));
        Bundle b = new Bundle();
        b.putInt("chatType", 2);
        b.putString("userId", group.getThemes().get(0).getHxGroupId());
        b.putString("gcId", group.getId());
        ChatActivity activity = Chat.open(ChatActivity.class, b);
        // The activity finishes with no chat fragment added and shows the refusal toast.
        Backend.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(null, fragment(activity));
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());
    }

    /** J45: a text typed and sent in a one-to-one chat is the last row of its list. */
    @Test
    public void sentTextAppearsInTheChat() throws Exception {
        Chat.login("13800000001");
        ChatActivity activity = chatWith("139000000021", "刘洋");
        assertEquals("刘洋", activity.titleBar.getTitle().getText().toString());
        send(activity, "明天带水彩笔");

        ChatFragment chat = fragment(activity);
        // Exactly one message, since the conversation is fresh for this test.
        assertEquals(1, chat.messageList.size());
        TextView row = (TextView) chat.getChatListView().getChildAt(0).findViewById(R.id.tv_chatcontent);
        assertEquals("明天带水彩笔", row.getText().toString());
        // The box is cleared after a successful send.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    /** J44: after a message the conversation list shows the chat, unread on the receiver's side, and opens it. */
    @Test
    public void conversationListShowsTheChat() throws Exception {
        Chat.login("13800000001");
        send(chatWith("139000000021", "刘洋"), "家长会改到周五");

        Chat.relogin("13900000002");
        ChatListFragment list = Chat.host(new ChatListFragment());
        EaseConversationList rows = (EaseConversationList) list.getView().findViewById(R.id.list);
        SelfConversation row = rows.getItem(0).second;
        // The receiver sees the conversation under the sender's chat id, with the one message
        // unread.
        assertEquals("138000000010", row.username);
        assertEquals(1, row.unread);
        assertEquals(EMConversation.EMConversationType.Chat, row.type);

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ChatActivity opened = Chat.next(list.getActivity(), ChatActivity.class);
        assertEquals("138000000010", opened.hid);
        // Opening the chat marks its messages read, bringing the unread count to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("138000000010", null, false).getUnreadMsgCount());
    }
}
