/*
 * Lets the user pick a contact or group and sends the shared item to it as a chat message, then
 * opens the chat screen. onGetBundle stores the shared item's id, content, type and image from the
 * extras. init binds the list to a tree adapter and fetches the contact list. getContactList
 * rebuilds the shared treeNodeList from each response and refreshes the adapter. Tapping a child
 * row builds an EMMessage carrying those four values, sends it, ends this screen with a result and
 * starts ChatActivity.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.CheckUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.utils.ContactListUtil;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.ListViewTreeAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactsSelectActivity extends BasicActivity {

    private static final int REQUEST_QUIT = 101;

    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    @InjectView(R.id.title)
    TextView mTitleTv;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    @InjectView(R.id.iv_search)
    ImageView search;
    @InjectView(R.id.add)
    ImageView add;
    @InjectView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * The adapter is built over this exact list instance, so it must be refilled in place and
     * never reassigned.
     */
    private List<TreeNode> treeNodeList;
    ListViewTreeAdapter treeAdapter;
    private UserApi userApi = Http.http.createApi(UserApi.class);
    private boolean isCreated;
    private ContactListDto contactListDto;
    /**
     * The logged-in user's id, read from Hawk when the activity is created. It is compared with
     * each node's uid so users cannot send to themselves.
     */
    private Long userId = Hawk.get("USER_ID");
    private String id, content, type, image;

    /**
     * These four values travel unchanged as message attributes, and content can also become the
     * message text.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        content = bundle.getString("content");
        id = bundle.getString("id");
        type = bundle.getString("type");
        image = bundle.getString("image");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void init() {
        setToolbar(mTitleToolbar);

        // Search, add and scan belong to the shared contacts layout and are hidden on this picker.
        search.setVisibility(View.INVISIBLE);
        add.setVisibility(View.INVISIBLE);
        ivScan.setVisibility(View.INVISIBLE);

        treeNodeList = new ArrayList<>();
        treeAdapter = new ListViewTreeAdapter(treeNodeList, context);

        list.setAdapter(treeAdapter);
        treeAdapter.setOnChildItemListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Acts on group nodes (type 2) or on any node whose uid differs from the current
                // user's. Tapping your own entry therefore does nothing.
                if (treeNodeList.get(position).type == 2 || !CheckUtil.checkEquels(userId, treeNodeList.get(position).uid)) {
                    Bundle bundle = new Bundle();
                    // This local String shadows the Long userId field from here on. It holds the
                    // chat target's Hyphenate id.
                    String userId;
                    if (treeNodeList.get(position).type != 2) {
                        bundle.putInt("chatType", 1);//聊天类型
                        userId = treeNodeList.get(position).hxId;
                    } else {
                        bundle.putInt("chatType", 2);//聊天类型
                        bundle.putString("gcId", treeNodeList.get(position).id + "");
                        userId = treeNodeList.get(position).hxId;

                    }
                    bundle.putString("userId", userId);//聊天对象id
                    String text = "[朋友圈分享]";
                    // The text defaults to the share label. When CheckUtil.isNull reports no id,
                    // the plain content becomes the text instead.
                    if (CheckUtil.isNull(id)) {
                        text = content;
                    }
                    // The result is set before sending, and the remaining steps still run on this
                    // instance.
                    finishResult();
                    EMMessage message = EMMessage.createTxtSendMessage(text, userId);
                    // Without this line, a group target would get the message as a single chat
                    // addressed to the group's hxId.
                    if (treeNodeList.get(position).type == 2) message.setChatType(EMMessage.ChatType.GroupChat);
                    message.setAttribute("id", id);
                    message.setAttribute("content", content);
                    message.setAttribute("image", image);
                    message.setAttribute("type", type);
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(message);
                    showMessage("发送成功");
                    startActivity(bundle, ChatActivity.class);
                }
            }
        });
        refLayout.setColorSchemeResources(R.color.main_color);
        refLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullUpToRefresh() {

            }

            @Override
            public void onPullDownToRefresh() {
                // A pull-down refetches and rebuilds the whole tree. Pull-up does nothing.
                getContactList();

            }
        });
        // The first init fetches from the server. Otherwise, if a list is cached, the tree is
        // rebuilt from it without a network call.
        if (!isCreated) {
            getContactList();
            isCreated = true;
        } else if (contactListDto != null) {
            ContactListUtil.createFoldAll(treeNodeList, contactListDto);
            treeAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The success and failure paths both stop the refresh spinner. The null check covers a reply
     * that arrives after the views were reset.
     */
    private void getContactList() {
        userApi.contactList().enqueue(new CallBack<ContactListDto>() {
            @Override
            public void sucess(ContactListDto response) {
                contactListDto = response;
                // createFoldAll fills treeNodeList from the response, and notifyDataSetChanged
                // then redraws the list.
                ContactListUtil.createFoldAll(treeNodeList, contactListDto);
                treeAdapter.notifyDataSetChanged();
                if (refLayout != null && refLayout.isRefreshing()) {
                    refLayout.setRefreshing(false);
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                if (refLayout != null && refLayout.isRefreshing()) {
                    refLayout.setRefreshing(false);
                }
            }
        });
    }
}
