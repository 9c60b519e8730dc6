/*
 * Lets the user tick teachers and parents, then either creates a new group or adds them to an
 * existing one. The type extra chooses the mode: 0 creates and 1 adds to gcId. init uses a contact
 * list passed in the extras, or fetches one, and then calls initView. initView fills the tree and
 * wires the right button. The button serialises the checked nodes to JSON and sends them through
 * GroupApi.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.common.adapter.SendRangeAdaper;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupMemberDto;
import com.alrizo.easyedu.utils.ContactListUtil;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BasicListActivity {

    private ContactListDto contactListDto;
    private SendRangeAdaper sendRangeAdapter;
    private List<TreeNode> treeNodeList;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.right_btn)
    Button rightBtn;
    private int type;
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);
    private UserApi userApi = Http.http.createApi(UserApi.class);
    private String gcId;
    /**
     * The default group name, which the groupName extra in init can override.
     */
    private String groupName = "群聊";



    /**
     * Left empty because the list is filled once from the contact list, not by pages. This is why
     * init disables pull-to-refresh.
     */
    @Override
    public void loadData(int page) {


    }

    /**
     * treeNodeList and sendRangeAdapter are created here, and initView later fills that same list
     * and notifies this adapter.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        treeNodeList = new ArrayList<>();
        sendRangeAdapter = new SendRangeAdaper(treeNodeList, context);
        return sendRangeAdapter;
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            groupName = bundle.getString("groupName", groupName);
        }
        rightBtn.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
        // Only type 1 (add members) changes the title. Type 0 keeps the title the layout gives it.
        if (type == 1) {
            title.setText("添加成员");
        }
        // A contact list passed in the extras skips the network call. Without one, the spinner
        // shows until the fetch returns.
        if (contactListDto != null) {
            initView();
        } else {
            loading.show();
            userApi.contactList().enqueue(new CallBack<ContactListDto>() {
                @Override
                public void sucess(ContactListDto response) {
                    loading.dismiss();
                    contactListDto = response;
                    initView();


                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }


    private void initView() {
        // The tree holds teachers and parents only. The button listener is set after the data
        // arrives, so taps before loading do nothing.
        ContactListUtil.createFoldTeacherAndParent(treeNodeList, contactListDto);
        sendRangeAdapter.notifyDataSetChanged();
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no checked nodes the user is told to pick a contact. Otherwise each checked
                // node becomes one GroupMemberDto with hid, stuId and uid.
                if (sendRangeAdapter.checkNodes.size() < 1) {
                    showMessage("请选择联系人");
                } else {
                    List<GroupMemberDto> groupMemberDtos = new ArrayList<GroupMemberDto>();

                    for (TreeNode node : sendRangeAdapter.checkNodes
                            ) {
                        GroupMemberDto memeber = new GroupMemberDto();
                        memeber.hid = node.hxId;
                        if (node.stuId == null) {
                            memeber.stuId = null;
                        }else {
                            memeber.stuId = node.stuId;
                        }
                        memeber.uid = node.uid;
                        groupMemberDtos.add(memeber);

                    }
                    // Type 0 creates a group and type 1 adds members. Any other type sends
                    // nothing.
                    if(type == 0){
                        createGroup(JsonUtil.toJson(groupMemberDtos));
                    }else if(type == 1){
                        addUsers(JsonUtil.toJson(groupMemberDtos));
                    }

                }
            }
        });
    }

    /**
     * Adds the JSON member list to the group gcId and returns a result on success without a
     * message.
     */
    private void addUsers(String members) {
        loading.show();
        groupApi.addGroupWithStu(gcId, members).enqueue(new CallBack<String>() {
            @Override
            public void sucess(String response) {
                loading.dismiss();
                finishResult();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Creates a group named groupName from the JSON member list, shows a confirmation and returns
     * a result.
     */
    private void createGroup(String members) {
        loading.show();
        groupApi.saveGroupWithStu(members,groupName).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage("创建成功");
                finishResult();


            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });


    }

    /**
     * Reads the optional serialised contact list, the mode (type defaults to 0 when absent) and
     * the group id used when adding members.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

        if(bundle != null){
            contactListDto = (ContactListDto) bundle.getSerializable("contactList");
            type = bundle.getInt("type");
            gcId = bundle.getString("gcId");
        }
    }


}
