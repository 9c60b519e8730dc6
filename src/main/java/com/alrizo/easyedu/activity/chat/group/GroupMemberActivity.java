/*
 * Shows a group's member list in one of two modes, chosen by the bundle flag "select_member". In
 * browse mode the members come from a serialized group detail, and tapping one opens
 * FriendsDetailActivity for a result; a RESULT_OK reply removes the tapped row. In selection mode
 * the members are fetched by gcId, and tapping one returns that member's hid and name to the
 * caller and finishes. The single users list is refilled or shrunk in place and the adapter is
 * then notified; the code never gives the adapter a new list.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.alrizo.easyedu.activity.chat.group.adapter.GroupMemberAdapter;
import com.alrizo.easyedu.activity.contacts.FriendsDetailActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberActivity extends BasicListActivity {

    /**
     * Request code for the member detail screen; onActivityResult matches it to drop the member
     * that was tapped.
     */
    private static final int REQUET_REMOVE_GROUP = 102;
    private GroupMemberAdapter adapter;
    private List<GroupDetailDto.UsersEntity> users;
    /**
     * Starts as an empty string; it is set from the group detail id or the bundle "gcId", then
     * overwritten by the server response in getDetail.
     */
    private String gcId = "";
    private String qzId; //圈子id
    /**
     * Index of the last tapped row, -1 until a tap; onActivityResult reads it to know which entry
     * to remove.
     */
    private int selectPosition = -1;
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);
    /**
     * False means browse and inspect members; true means pick one member and return it.
     */
    private boolean selectMember = false;

    @Override
    protected void init() {
        super.init();
        // Pull-to-refresh is turned off; loadData is empty, so a refresh would have nothing to
        // load.
        refreshLayout.setEnabled(false);
    }

    /**
     * Empty: the list is filled by onGetBundle or getDetail, not by paging.
     */
    @Override
    public void loadData(int page) {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        adapter = new GroupMemberAdapter(users);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Recorded before either branch so onActivityResult can remove this row after the
                // detail screen answers RESULT_OK.
                selectPosition = position;
                if (!selectMember) { //查看有关用户资料信息
                    if (users == null || users.get(position) == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", users.get(position).getUid());
                    // The whole member entry goes along as a Serializable with uid and gcId; qzId
                    // is added only when the caller supplied one.
                    bundle.putSerializable("user", users.get(position));
                    bundle.putString("gcId", gcId);
                    if (qzId != null)
                        bundle.putString("qzId", qzId);
                    startForResult(bundle, REQUET_REMOVE_GROUP, FriendsDetailActivity.class);
                } else {  //选择成员流程
                    if (users == null || users.get(position) == null) return;
                    Intent intent = new Intent();
                    // The "hid" extra joins getLoginNo() and getType() with +, and "username"
                    // carries the display name; finishResult hands both back to the caller.
                    intent.putExtra("hid", users.get(position).getLoginNo()+users.get(position).getType());
                    intent.putExtra("username",users.get(position).getName());
                    finishResult(intent);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Created on every call, even for a null bundle, so users is not null afterwards and
        // getDetail can fill it in place.
        users = new ArrayList<>();
        if (bundle != null) {
            qzId = bundle.getString("qzId");
            selectMember = bundle.getBoolean("select_member", false);
            if (!selectMember) {
                // Browse mode: members are copied from the serialized detail, and gcId is its id
                // as a string (id 25 gives "25"); if the detail or its users are missing, the list
                // stays empty and gcId keeps its earlier value.
                GroupDetailDto groupDetailDto = (GroupDetailDto) bundle.getSerializable("groupDetail");
                if (groupDetailDto != null && groupDetailDto.getUsers() != null) {
                    users.clear();
                    users.addAll(groupDetailDto.getUsers());
                    gcId = groupDetailDto.getId() + "";
                }
            } else {
                // Selection mode receives only the group id and loads the members from the server.
                gcId = bundle.getString("gcId");
                getDetail();
            }
        }
    }

    /**
     * Shows the loader, fetches the group detail, replaces the list contents, refreshes gcId and
     * notifies the adapter; on failure the list is left unchanged and a toast shows the error
     * code.
     */
    private void getDetail() {
        loading.show();
        groupApi.groupDetail(gcId).enqueue(new CallBack<GroupDetailDto>() {
            @Override
            public void sucess(GroupDetailDto response) {
                loading.dismiss();
                users.clear();
                users.addAll(response.getUsers());
                gcId = response.getId() + "";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUET_REMOVE_GROUP: //删除群成员
                    // Removes the row recorded at tap time, e.g. tapping row 3 and getting
                    // RESULT_OK removes entry 3; other result codes are ignored.
                    users.remove(selectPosition);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
