/*
 * Calls the group and user APIs directly, to check who may see and change a group and how contacts
 * differ from one viewer to another. Backend.login switches the caller partway through each test,
 * and every call after it acts as the new account.
 */
package com.alrizo.easyedu.api;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Chat;
import com.alrizo.easyedu.dto.ContactListDto;
import com.library.dto.ThemeDto;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alrizo.easyedu.Backend.assertFails;
import static com.alrizo.easyedu.Backend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the group and contact screens rest on, as the replacement backend keeps them. */
@RunWith(RobolectricTestRunner.class)
public class GroupApiTest {

    @Test
    public void onlyTheOwnerManagesAndOnlyMembersSeeTheGroup() throws Exception {
        Backend.setUp();
        Backend.login("13800000001");
        GroupApi groups = Http.http.createApi(GroupApi.class);
        // The group is created by the account logged in just above, which is the owner in the
        // checks that follow.
        ContactListDto.GroupsEntity group = Chat.newGroup("规则组" + System.nanoTime(), "12");
        ThemeDto only = call(groups.listTheme(group.getId())).get(0);
        // Removing the group's only theme is refused, even for the owner.
        assertFails(4220005, groups.removeTheme(call(groups.groupDetail(group.getId())).getThemes().get(0).getId()));
        // A top message whose expiry is a second in the past is accepted, but groupTopMsg then
        // answers null for the group.
        call(groups.groupTopAdd(only.getHxGroupId(), "已过期", "" + (System.currentTimeMillis() - 1000)));
        assertNull(call(groups.groupTopMsg(group.getId())));

        Backend.login("13900000002");
        // While it is still a member, the second account can read the group's details, which list
        // two users, but every owner-only change below is refused.
        assertEquals(2, call(groups.groupDetail(group.getId())).getUsers().size());
        assertFails(4030001, groups.updateName(group.getId(), "改名"));
        assertFails(4030001, groups.addTheme(group.getId(), "新主题"));
        assertFails(4030001, groups.silense(group.getId(), "13800000001"));
        assertFails(4030001, groups.removeUser(group.getId(), 1));
        // After quitting, the same account gets the same refusal code for the details and the
        // themes as for the owner-only actions.
        call(groups.quitGroup(group.getId(), ""));
        assertFails(4030001, groups.groupDetail(group.getId()));
        assertFails(4030001, groups.listTheme(group.getId()));
    }

    @Test
    public void parentsSeeTheirChildrensClassesAndRemarksStayWithTheViewer() throws Exception {
        Backend.setUp();
        UserApi users = Http.http.createApi(UserApi.class);
        Backend.login("13900000006");
        ContactListDto book = call(users.contactList());
        assertEquals(1, book.getGrades().size());
        assertEquals("一年级(1)班", book.getGrades().get(0).getClasses().get(0).getAlias());
        assertEquals(1, book.getGrades().get(0).getClasses().size());
        // The remark is kept for this viewer only: the other account reading the same card below
        // gets null.
        call(users.updateUserRemark(1, "班主任王老师"));
        assertEquals("班主任王老师", call(users.personalCard("1")).get(0).getRemark());
        assertFails(4040001, users.removeFriends("3"));

        Backend.login("13800000002");
        assertNull(call(users.personalCard("1")).get(0).getRemark());
        // The second account sees two grades, where this parent sees only the one grade of its
        // child's class.
        assertEquals(2, call(users.contactList()).getGrades().size());
    }
}
