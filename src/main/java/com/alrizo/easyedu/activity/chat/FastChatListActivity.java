/*
 * Shows the contact tree in the contacts layout, with search, add, scan and pull-to-refresh
 * switched off, and turns a tap on an entry into a chat or a parent list. The tree is filled once
 * from the contactList request through ContactListUtil.createFoldAll. ListViewTreeAdapter holds
 * the same list object, so notifying the adapter is enough after the list changes. Opening a chat
 * finishes this screen; opening a parent list does not.
 */
package com.alrizo.easyedu.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.CheckUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.ParentListActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.utils.ContactListUtil;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.ListViewTreeAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速聊天：从通讯录选人开聊。家长先列出那一家的家长（ParentListActivity 的 "kuai"），群进群聊
 */
public class FastChatListActivity extends BasicActivity {
    private final List<TreeNode> treeNodeList = new ArrayList<>();
    private ListViewTreeAdapter treeAdapter;
    private UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        // Hidden with INVISIBLE rather than GONE, so these views keep their room in the toolbar
        // layout.
        for (int id : new int[]{R.id.iv_search, R.id.add, R.id.iv_scan}) findViewById(id).setVisibility(View.INVISIBLE);
        ((RefreshLayout) findViewById(R.id.ref_layout)).setEnabled(false);
        treeAdapter = new ListViewTreeAdapter(treeNodeList, context);
        ((ListView) findViewById(R.id.list)).setAdapter(treeAdapter);
        treeAdapter.setOnChildItemListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // position indexes treeNodeList directly, so the adapter's child positions must
                // follow the same list that createFoldAll fills.
                TreeNode node = treeNodeList.get(position);
                // A tap on the current user's own entry does nothing. Group nodes (type 2) skip
                // this check, because for them uid is passed on as qzId rather than naming the
                // person tapped.
                if (node.type != 2 && CheckUtil.checkEquels(node.uid, "" + Hawk.get("USER_ID"))) return;
                Bundle bundle = new Bundle();
                // Returns without finishing, so back from the parent list comes back to this
                // picker.
                if (node.type == 1) {
                    bundle.putString("uid", node.uid);
                    bundle.putString("type", "家长");
                    bundle.putString("from", "kuai");
                    startActivity(bundle, ParentListActivity.class);
                    return;
                }
                // Group nodes open a group chat (chatType 2) and carry gcId and qzId. Every other
                // type opens a single chat titled with the node's name. In both cases hxId is the
                // chat id.
                bundle.putInt("chatType", node.type == 2 ? 2 : 1);
                bundle.putString("userId", node.hxId);
                if (node.type == 2) {
                    bundle.putString("gcId", node.id);
                    bundle.putString("qzId", node.uid);
                } else {
                    bundle.putString("title", node.name);
                }
                startActivity(bundle, ChatActivity.class);
                // Finished after the chat starts, so back from the chat skips this picker.
                finish();
            }
        });
        loading.show();
        userApi.contactList().enqueue(new CallBack<ContactListDto>() {
            @Override
            public void sucess(ContactListDto response) {
                loading.dismiss();
                // Runs only on success. On failure the tree stays empty and only a toast is shown.
                ContactListUtil.createFoldAll(treeNodeList, response);
                treeAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
