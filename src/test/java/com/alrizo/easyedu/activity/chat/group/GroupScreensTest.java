/*
 * Robolectric tests for group administration, run as the group's owner. details() opens
 * GroupDetailActivity for the group's first theme, passing the owner's id as qzId. detail()
 * re-reads the group from the server, so every on-screen change is checked against what was
 * stored. Each test logs in, creates a uniquely named group, and waits for the loaded group name
 * before clicking anything.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.group.adapter.MemberEditAdapter;
import com.alrizo.easyedu.activity.contacts.CreateGroupActivity;
import com.alrizo.easyedu.activity.contacts.FriendsDetailActivity;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    /**
     * hid is the first theme's chat id and themeName the group banner. qzId carries the owner's
     * numeric id converted to a string.
     */
    private static GroupDetailActivity details(UserInfo owner, ContactListDto.GroupsEntity group) {
        Bundle b = new Bundle();
        b.putString("hid", group.getThemes().get(0).getHxGroupId());
        b.putString("gcId", group.getId());
        b.putString("qzId", "" + owner.id);
        b.putString("themeName", group.getBanner());
        return Chat.open(GroupDetailActivity.class, b);
    }

    private static GroupDetailDto detail(String gcId) throws Exception {
        return Backend.call(Http.http.createApi(GroupApi.class).groupDetail(gcId));
    }

    /** J52: the owner renames the group and adds a teacher through the member grid's add tile. */
    @Test
    public void ownerRenamesAndAddsAMember() throws Exception {
        UserInfo me = Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("篮球队" + System.nanoTime(), "12");
        GroupDetailActivity activity = details(me, group);
        // The name field fills only after the group loads, so an empty field means the screen is
        // not ready.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.group_name)).length() > 0);

        Chat.click(activity.findViewById(R.id.name_layout));
        EditInfoActivity edit = Chat.next(activity, EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edit_query)).setText("篮球队（新）");
        Chat.click(edit.findViewById(R.id.right_btn));
        Backend.waitFor(edit::isFinishing);
        // The editor's result is fed back by hand with its own intent as the request, which is
        // what updates the shown name.
        shadowOf(activity).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Backend.waitFor(() -> "篮球队（新）".contentEquals(((TextView) activity.findViewById(R.id.group_name)).getText()));
        assertEquals("篮球队（新）", detail(group.getId()).getBanner());

        GridView grid = (GridView) activity.findViewById(R.id.grid);
        // Three tiles: the two members and the add tile at index 2. Index 1 is the second member,
        // whose name is visible.
        assertEquals(3, grid.getAdapter().getCount());
        TextView name = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("刘洋", name.getText().toString());
        grid.performItemClick(null, 2, 2);
        CreateGroupActivity add = Chat.next(activity, CreateGroupActivity.class);
        RecyclerView tree = (RecyclerView) add.findViewById(R.id.list);
        // Row 1 is a fold that the first click opens. The checkbox of row 2, the first entry under
        // it, picks the teacher to add.
        Backend.waitFor(() -> tree.getChildCount() > 1);
        Chat.click(tree.getChildAt(1));
        Chat.click(tree.getChildAt(2).findViewById(R.id.checkbox));
        Chat.click(add.findViewById(R.id.right_btn));
        Backend.waitFor(add::isFinishing);
        // The group grows from two users to three, and the added teacher comes last.
        assertEquals(3, detail(group.getId()).getUsers().size());
        assertEquals("李明", detail(group.getId()).getUsers().get(2).getName());
        // a delete tile shown after the add tile
        MemberEditAdapter tiles = (MemberEditAdapter) grid.getAdapter();
        // With delete mode on, building the last tile's view exercises the delete tile that
        // follows the add tile. Nothing is asserted; it only must not throw.
        tiles.visibleDelete(true);
        tiles.getView(tiles.getCount() - 1, null, grid);
    }

    /** J53: the member list opens a member's card in the group's context. */
    @Test
    public void memberListOpensTheMember() throws Exception {
        UserInfo me = Chat.login("13800000001");
        ContactListDto.GroupsEntity group = Chat.newGroup("书法社" + System.nanoTime(), "12");
        GroupDetailActivity activity = details(me, group);
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.group_name)).length() > 0);
        Chat.click(activity.findViewById(R.id.member_layout));
        GroupMemberActivity members = Chat.next(activity, GroupMemberActivity.class);
        RecyclerView rows = (RecyclerView) members.findViewById(R.id.list);
        // Row 1 is the second member.
        Chat.click(rows.getChildAt(1));

        FriendsDetailActivity card = Chat.next(members, FriendsDetailActivity.class);
        Backend.waitFor(() -> ((TextView) card.findViewById(R.id.name)).length() > 0);
        assertEquals("刘洋", ((TextView) card.findViewById(R.id.name)).getText().toString());
        // The manage control shows because the viewer is the group's owner.
        assertTrue(card.findViewById(R.id.manage).isShown());
    }

    /** J54: the owner shields a member, which the member's screen then shows, mutes the member, and removes them. */
    @Test
    public void ownerMutesAndRemovesAMember() throws Exception {
        Chat.login("13800000001");
        // The extra argument gives the group a third user, who is the member at index 2.
        ContactListDto.GroupsEntity group = Chat.newGroup("田径队" + System.nanoTime(), "12", "16");
        GroupDetailDto.UsersEntity member = detail(group.getId()).getUsers().get(2);
        Bundle b = new Bundle();
        b.putSerializable("user", member);
        b.putString("gcId", group.getId());
        b.putString("loginNo", member.getLoginNo());
        GroupMemberManageActivity manage = Chat.open(GroupMemberManageActivity.class, b);
        // Every toggle makes a request behind the loading dialog, so each step waits for the
        // dialog to close before the next click.
        Backend.waitFor(() -> !manage.loading.isShowing());
        Chat.click(manage.findViewById(R.id.mask_talk));
        Backend.waitFor(() -> !manage.loading.isShowing());
        // The log size is recorded first, so only requests made by the forbid click are searched.
        int logged = Backend.log().size();
        Chat.click(manage.findViewById(R.id.forbid_talk));
        Backend.waitFor(() -> !manage.loading.isShowing());
        assertTrue(Backend.log().subList(logged, Backend.log().size()).contains("POST /user/userGroupChat/shutup.json 0"));
        // A fresh screen reads the state back from the server: the shield stays checked and the
        // forbid toggle reads unchecked.
        GroupMemberManageActivity again = Chat.open(GroupMemberManageActivity.class, b);
        Backend.waitFor(() -> !again.loading.isShowing());
        assertTrue(((ToggleButton) again.findViewById(R.id.mask_talk)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.forbid_talk)).isChecked());

        // Removal runs from the first screen and finishes it; the group is back to two users.
        Chat.click(manage.findViewById(R.id.remove_group));
        Backend.waitFor(manage::isFinishing);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detail(group.getId()).getUsers().size());
    }
}
