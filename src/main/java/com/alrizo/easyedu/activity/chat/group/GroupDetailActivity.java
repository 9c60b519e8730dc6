/*
 * Shows one group's details from groupDetail(gcId): a member grid, the group name and member
 * count, and rows for the member list, topics and quitting. owner is decided once from qzId
 * against the stored USER_ID, and it controls renaming, the topic row and the extra add tile in
 * the grid. Any result from a child screen, whatever its code, triggers a reload, so the grid and
 * count follow changes made there. The click handlers read detail, so they do nothing until the
 * first load has succeeded.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.group.adapter.MemberEditAdapter;
import com.alrizo.easyedu.activity.contacts.CreateGroupActivity;
import com.alrizo.easyedu.activity.contacts.FriendsDetailActivity;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.GroupApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群详情：成员格子（群主多一个加人格子）、群名称、成员列表、主题、退出群。退出后返回 OK，聊天界面随之关闭
 */
public class GroupDetailActivity extends BasicActivity implements View.OnClickListener {
    /**
     * REQUEST_MEMBER is shared by the member card, member list and topic screens; onActivityResult
     * singles out only REQUEST_RENAME.
     */
    private static final int REQUEST_ADD = 101, REQUEST_RENAME = 102, REQUEST_MEMBER = 103;

    /**
     * hid names the chat this screen was opened from and picks the topic to quit, gcId keys every
     * group request, and qzId is the owner's id.
     */
    private String hid, gcId, qzId;
    private GroupDetailDto detail;
    private final List<UserInfo> members = new ArrayList<>();
    private MemberEditAdapter adapter;
    private TextView groupName;
    private boolean owner;
    private GroupApi groupApi = Http.http.createApi(GroupApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        hid = bundle.getString("hid");
        gcId = bundle.getString("gcId");
        qzId = bundle.getString("qzId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        // Decided once at start. The add tile, rename and topic row all follow it.
        owner = CheckUtil.checkEquels(qzId, "" + Hawk.get("USER_ID"));
        groupName = (TextView) findViewById(R.id.group_name);
        findViewById(R.id.theme_layout).setVisibility(owner ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.name_layout, R.id.member_layout, R.id.theme_layout, R.id.quit_btn})
            findViewById(id).setOnClickListener(this);
        adapter = new MemberEditAdapter(context, members);
        adapter.visibleAdd(owner);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // With the add tile shown, position members.size() is the tile after the last
                // member. Tapping it opens CreateGroupActivity in type 1 with gcId, to add people.
                if (position == members.size()) {
                    bundle.putInt("type", 1);
                    bundle.putString("gcId", gcId);
                    startForResult(bundle, REQUEST_ADD, CreateGroupActivity.class);
                } else {
                    // Positions below members.size() line up with detail.getUsers(), because
                    // members is rebuilt from that list in the same order.
                    GroupDetailDto.UsersEntity user = detail.getUsers().get(position);
                    bundle.putLong("uid", user.getUid());
                    bundle.putSerializable("user", user);
                    bundle.putString("gcId", gcId);
                    bundle.putString("qzId", qzId);
                    startForResult(bundle, REQUEST_MEMBER, FriendsDetailActivity.class);
                }
            }
        });
        load();
    }

    private void load() {
        loading.show();
        groupApi.groupDetail(gcId).enqueue(new CallBack<GroupDetailDto>() {
            @Override
            public void sucess(GroupDetailDto response) {
                loading.dismiss();
                // detail is replaced before members is rebuilt, so taps in the grid and the rows
                // read the same response the grid shows.
                detail = response;
                groupName.setText(response.getBanner());
                ((TextView) findViewById(R.id.member_count)).setText(String.valueOf(response.getUsers().size()));
                // Cleared and refilled in place, because the adapter holds this list object.
                members.clear();
                for (GroupDetailDto.UsersEntity u : response.getUsers()) {
                    UserInfo info = new UserInfo();
                    info.id = u.getUid();
                    info.name = u.getName();
                    info.avatar = u.getAvatar();
                    info.loginNo = u.getLoginNo();
                    info.type = u.getType();
                    members.add(info);
                }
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
    public void onClick(View v) {
        if (detail == null) return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.name_layout:
                // Renaming is for the owner only. For other members the name row does nothing.
                if (!owner) return;
                bundle.putInt("type", 6);
                bundle.putString("gcId", gcId);
                bundle.putString("value", detail.getBanner());
                startForResult(bundle, REQUEST_RENAME, EditInfoActivity.class);
                break;
            case R.id.member_layout:
                bundle.putSerializable("groupDetail", detail);
                bundle.putString("qzId", qzId);
                startForResult(bundle, REQUEST_MEMBER, GroupMemberActivity.class);
                break;
            case R.id.theme_layout:
                bundle.putString("gcId", gcId);
                bundle.putSerializable("groupDetail", detail);
                startForResult(bundle, REQUEST_MEMBER, ThemeActivity.class);
                break;
            case R.id.quit_btn:
                quit();
                break;
        }
    }

    /** 退出当前主题所在的群（群主退出即解散） */
    private void quit() {
        // Keeps the id of the topic whose hxGroupId equals hid. While themeId is still empty the
        // first topic is taken. For example, with topics 5 (hx a) and 8 (hx b) and hid b, themeId
        // becomes 5 and then 8. With no match the first topic is used, and with no topics an empty
        // id is sent.
        String themeId = "";
        for (GroupDetailDto.ThemesEntity theme : detail.getThemes())
            if (CheckUtil.isNull(themeId) || CheckUtil.checkEquels(theme.getHxGroupId(), hid))
                themeId = "" + theme.getId();
        loading.show();
        groupApi.quitGroup(gcId, themeId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the new name at once from the "groupName" extra. The reload below then fetches the
        // name from the server again.
        if (requestCode == REQUEST_RENAME && resultCode == RESULT_OK) groupName.setText(data.getStringExtra("groupName"));
        // Runs for every request code and result, including a cancel, so the screen always
        // refetches after a child screen closes.
        load();
    }
}
