/*
 * Searches the contact list passed in the bundle under "contactList". When Enter is pressed with a
 * non-blank trimmed query, the results list is cleared and filled by four substring scans in
 * order: friends, teachers, parents, groups. Each match becomes a flat depth-1 TreeNode. The
 * adapter is then refreshed, and an empty result produces a message. Tapping a result opens a
 * detail page or a group chat and closes the search.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.listener.OnItemListener;
import com.library.utils.CheckUtil;
import com.library.widget.Divider;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.widget.tree.TreeAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BasicActivity {


    @InjectView(R.id.query)
    EditText query;

    @InjectView(R.id.list_view)
    RecyclerView listView;
    private List<TreeNode> treeNodes;
    private TreeAdapter treeAdapter;
    private ContactListDto contactListDto;

    /**
     * Without a bundle or key, contactListDto stays null, the scans are skipped and every search
     * reports no record.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            contactListDto = (ContactListDto) bundle.getSerializable("contactList");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void init() {
        treeNodes = new ArrayList<>();
        treeAdapter = new TreeAdapter(treeNodes, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(new Divider(context));
        listView.setAdapter(treeAdapter);
        initListener();
    }

    private void initListener() {
        treeAdapter.setOnChildItemListener(new OnItemListener() {
            @Override
            public void onItem(View view, final int position) {

                // Same type rule as the contacts tab: 2 opens the group chat, 0 is labelled
                // teacher and other types parent.
                if (treeNodes.get(position).type != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", treeNodes.get(position).uid);
                    bundle.putString("type", treeNodes.get(position).type == 0 ? "教师" : "家长");
                    startActivity(bundle, FriendsDetailActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    // Unlike the tab, userId here is hxId alone, and gcId takes the group id held
                    // in uid.
                    bundle.putString("userId", treeNodes.get(position).hxId);
                    bundle.putString("gcId", "" + treeNodes.get(position).uid);
                    startActivity(bundle, ChatActivity.class);
                }

                // The search closes after either branch, so going back from the opened screen
                // skips it.
                finish();
            }
        });
        query.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter is handled, and returning false lets every key keep its default
                // handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Enter sends a down and an up event; filtering on ACTION_DOWN runs each
                        // search once.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            String key = query.getText().toString().trim();
                            // Trimming first means a query of only spaces is ignored and the old
                            // results stay.
                            if (!CheckUtil.isNull(key)) {
                                treeNodes.clear();
                                if (contactListDto != null) {
                                    searchMyFriend(key);
                                    searchTeacher(key);
                                    searchParents(key);
                                    searchGroup(key);
                                }
                                treeAdapter.notifyDataSetChanged();
                                if (treeNodes.size() < 1) {
                                    showMessage("通讯录无此记录");
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Uses String.contains, so matching is case-sensitive and positional: key "Li" matches "Li
     * Ming" but not "li ming". Friends get type 0 and use their login number as hxId.
     */
    private void searchMyFriend(String key) {
        if (contactListDto.getRelation() != null) {
            for (ContactListDto.RelationEntity item : contactListDto.getRelation()) {
                if (item.getName().contains(key)) {
                    TreeNode treeNode = new TreeNode();
                    treeNode.name = item.getName();
                    treeNode.isFold = false;
                    treeNode.loginNo = item.getLoginNo();
                    treeNode.avatar = item.getAvatar();
                    treeNode.hxId = "" + item.getLoginNo();
                    treeNode.depth = 1;
                    treeNode.type = 0;
                    treeNode.uid = item.getId();
                    treeNode.rolesName = item.getRolesName();
                    treeNodes.add(treeNode);
                }
            }
        }
    }

    /**
     * Groups match on their banner and get type 2. A group with no themes keeps the node's default
     * hxId.
     */
    private void searchGroup(String key) {
        if (contactListDto.getGroups() != null) {
            for (ContactListDto.GroupsEntity item : contactListDto.getGroups()) {
                if (item.getBanner().contains(key)) {
                    TreeNode treeNode = new TreeNode();
                    treeNode.name = item.getBanner();
                    treeNode.isFold = false;
                    treeNode.uid = item.getId();
                    // The chat opens on the group's first theme, as in the contacts tree.
                    if (item.getThemes().size() > 0)
                        treeNode.hxId = item.getThemes().get(0).getHxGroupId();
                    treeNode.depth = 1;
                    treeNode.type = 2;
                    treeNodes.add(treeNode);
                }
            }
        }
    }

    /**
     * Parents are reached through grades, classes, students and each student's parents. A class is
     * scanned only when both its parents and students lists are non-null. A parent linked to two
     * matching students appears twice.
     */
    private void searchParents(String key) {
        if (contactListDto.getGrades() != null) {
            for (ContactListDto.GradesEntity gradesEntity : contactListDto.getGrades()) {
                if (gradesEntity.getClasses() != null) {
                    for (ContactListDto.GradesEntity.ClassesEntity classesEntity : gradesEntity.getClasses()) {
                        if (classesEntity.getParents() != null && classesEntity.getStudents() != null) {
                            for (ContactListDto.GradesEntity.ClassesEntity.StudentsEntity studentsEntity : classesEntity.getStudents()) {
                                if (studentsEntity.getUparents() != null) {
                                    for (ContactListDto.GradesEntity.ClassesEntity.StudentsEntity.UparentsEntity uparentsEntity : studentsEntity.getUparents()) {
                                        if (uparentsEntity.getName().contains(key)) {
                                            TreeNode treeNode = new TreeNode();
                                            treeNode.name = uparentsEntity.getName();
                                            treeNode.isFold = false;
                                            treeNode.avatar = uparentsEntity.getAvatar();
                                            treeNode.depth = 1;
                                            treeNode.type = 1;
                                            treeNode.uid = uparentsEntity.getId();
                                            treeNodes.add(treeNode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Teachers are built the same way as friends: type 0, with the login number as hxId and their
     * roles kept.
     */
    private void searchTeacher(String key) {
        if (contactListDto.getTeachers() != null) {
            for (ContactListDto.TeachersEntity item : contactListDto.getTeachers()) {
                if (item.getName().contains(key)) {
                    TreeNode treeNode = new TreeNode();
                    treeNode.name = item.getName();
                    treeNode.isFold = false;
                    treeNode.loginNo = item.getLoginNo();
                    treeNode.avatar = item.getAvatar();
                    treeNode.hxId = "" + item.getLoginNo();
                    treeNode.depth = 1;
                    treeNode.type = 0;
                    treeNode.uid = item.getId();
                    treeNode.rolesName = item.getRolesName();
                    treeNodes.add(treeNode);
                }
            }
        }
    }

    /**
     * Cancel just closes the search and leaves the contacts tab unchanged.
     */
    @OnClick(R.id.cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
