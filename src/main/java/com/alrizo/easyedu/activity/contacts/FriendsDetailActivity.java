/*
 * Loads one person's card and offers chat, remark, personal circle, add friend, parent list and,
 * for a group owner, member management. The card is looked up by Hyphenate name when hxname is
 * given and otherwise by uid. show decides each action's visibility from the card and the stored
 * USER_ID, and every click handler waits until the card has arrived. The remark and management
 * screens report back through onActivityResult: a new remark updates the text, and a completed
 * management closes this screen with OK.
 */
package com.alrizo.easyedu.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.chat.group.GroupMemberManageActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.PersonalCardDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.List;

/**
 * 联系人名片：发消息、备注、个人主页、加好友、家长列表；群主从群成员打开时还可管理该成员
 */
public class FriendsDetailActivity extends BasicActivity implements View.OnClickListener {
    private static final int REQUEST_REMARK = 101;
    private static final int REQUEST_MANAGE = 102;

    private String uid;
    private String hxname;
    private String gcId;
    private String qzId;
    /**
     * Present only when the card is opened from a group's member grid. The manage action needs it.
     */
    private GroupDetailDto.UsersEntity user;
    private PersonalCardDto card;
    private TextView name, remark, roles, phone;
    private UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // uid arrives as a String or a long, depending on the caller.
            uid = bundle.get("uid") == null ? null : String.valueOf(bundle.get("uid"));
            hxname = bundle.getString("hxname");
            gcId = bundle.getString("gcId");
            qzId = bundle.getString("qzId");
            user = (GroupDetailDto.UsersEntity) bundle.getSerializable("user");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_friends_detail;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        name = (TextView) findViewById(R.id.name);
        remark = (TextView) findViewById(R.id.tv_note);
        roles = (TextView) findViewById(R.id.tv_class);
        phone = (TextView) findViewById(R.id.phone);
        for (int id : new int[]{R.id.send_msg, R.id.note_layout, R.id.circle, R.id.add_friend, R.id.parents, R.id.manage})
            findViewById(id).setOnClickListener(this);
        loading.show();
        (CheckUtil.isNull(hxname) ? userApi.personalCard(uid) : userApi.personalCardByHx(hxname))
                .enqueue(new CallBack<List<PersonalCardDto>>() {
                    @Override
                    public void sucess(List<PersonalCardDto> response) {
                        loading.dismiss();
                        // Only the first card of the list is used. An empty or null list leaves
                        // the fields blank and every action inert.
                        if (response != null && response.size() > 0) show(response.get(0));
                    }

                    @Override
                    public void fail(int code) {
                        loading.dismiss();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void show(PersonalCardDto card) {
        this.card = card;
        name.setText(card.getName());
        remark.setText(card.getRemark());
        roles.setText(card.getRolesName());
        phone.setText(card.getMobile());
        GlideUtil.loadPicture(card.getAvatar(), (ImageView) findViewById(R.id.avatar), R.drawable.ease_default_avatar);
        Long me = Hawk.get("USER_ID");
        boolean self = me != null && me == card.getId();
        // On your own card, the send and add-friend actions are hidden.
        findViewById(R.id.send_msg).setVisibility(self ? View.GONE : View.VISIBLE);
        // Add friend is also hidden for people who are already friends.
        findViewById(R.id.add_friend).setVisibility(self || card.isFriend() ? View.GONE : View.VISIBLE);
        // The parent list is shown for every card type except 0.
        findViewById(R.id.parents).setVisibility(card.getType() == 0 ? View.GONE : View.VISIBLE);
        // Only the group's owner manages its members, and not himself.
        boolean owner = !CheckUtil.isNull(gcId) && user != null && me != null && CheckUtil.checkEquels(qzId, "" + me);
        // Even for the owner, manage stays hidden on the owner's own card.
        findViewById(R.id.manage).setVisibility(owner && !self ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps made before the card arrives do nothing.
        if (card == null) return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.send_msg:
                bundle.putInt("chatType", 1);
                bundle.putString("userId", card.getHid());
                bundle.putString("title", card.getName());
                startActivity(bundle, ChatActivity.class);
                break;
            case R.id.note_layout:
                bundle.putSerializable("personalCard", card);
                startForResult(bundle, REQUEST_REMARK, NoteActivity.class);
                break;
            case R.id.circle:
                bundle.putLong("uid", card.getId());
                bundle.putInt("type", card.getType());
                bundle.putString("name", card.getName());
                bundle.putString("avatar", card.getAvatar());
                startActivity(bundle, PersonCircleActivity.class);
                break;
            case R.id.add_friend:
                loading.show();
                userApi.addFriendHid(card.getHid()).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        loading.dismiss();
                        showMessage("已添加好友");
                        findViewById(R.id.add_friend).setVisibility(View.GONE);
                        // Marks the contact list so that screens checking UPDATE_CONTACTS reload
                        // it.
                        AppConstants.UPDATE_CONTACTS = true;
                    }

                    @Override
                    public void fail(int code) {
                        loading.dismiss();
                        ToastUtils.showToast(context, code);
                    }
                });
                break;
            case R.id.parents:
                // Passes the card's id as a string with type "家长". Unlike the call in
                // FastChatListActivity, no "from" value is added.
                bundle.putString("uid", "" + card.getId());
                bundle.putString("type", "家长");
                startActivity(bundle, ParentListActivity.class);
                break;
            case R.id.manage:
                bundle.putSerializable("user", user);
                bundle.putString("gcId", gcId);
                // user is non-null here, because the manage row is shown only when user != null.
                bundle.putString("loginNo", user.getLoginNo());
                startForResult(bundle, REQUEST_MANAGE, GroupMemberManageActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unsuccessful child screen changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_REMARK && data != null) {
            remark.setText(data.getStringExtra("remark"));
        } else if (requestCode == REQUEST_MANAGE) {
            // A completed management passes OK back to the screen that opened this card and closes
            // it.
            finishResult();
        }
    }
}
