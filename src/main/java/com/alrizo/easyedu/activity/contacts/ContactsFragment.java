/*
 * Shows the contacts tab as a tree-shaped list with a "new friend" header, pull-to-refresh, and
 * toolbar actions for search, adding and QR scanning. getContactList fetches the contact list,
 * keeps it in contactListDto and, once the header exists, rebuilds treeNodeList through
 * ContactListUtil before notifying the adapter. Reloads go through it from several places: the
 * first init, pull-down, the Hyphenate contact-added callback, a successful delete, the
 * UPDATE_CONTACTS flag on resume and OK results from started screens. Because contactListDto
 * outlives the view, a later init can redraw the cached data without a request. Tapping a node
 * opens a person's detail page or a group chat, depending on the node's type.
 */
package com.alrizo.easyedu.activity.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.library.activity.BasicFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.controller.HxHelper;
import com.library.im.db.InviteMessgeDao;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.widget.CircleImageView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.zxing.CaptureActivity;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.usercenter.EditInfoActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ContactListUtil;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.ListViewTreeAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactsFragment extends BasicFragment {
    /**
     * Request code for the QR scanner; its OK result carries the scanned text in the "result"
     * extra.
     */
    private final int RC_SCAN = 102;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    @InjectView(R.id.title)
    TextView mTitleTv;
    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;

    /**
     * Request code shared by the group chat and the add screen; any OK result for it triggers a
     * refetch.
     */
    private static final int REQUEST_QUIT = 101;

    private View headerView;
    private TextView tvNewFriendTip;
    private CircleImageView ivRedPoint;
    private ListViewTreeAdapter treeAdapter;
    private List<TreeNode> treeNodeList;
    /**
     * Only the first init of an instance sees this false, so the header is added and the first
     * fetch is made just once.
     */
    private boolean isCreated;
    private boolean mIsBusy;
    private ContactListDto contactListDto;
    private InviteMessgeDao dao;
    /**
     * The API proxy is created when the fragment is constructed, before any view exists.
     */
    private UserApi userApi = Http.http.createApi(UserApi.class);


    public ContactsFragment() {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void init() {
        context.setUnBackToolBar(mTitleToolbar);
        mTitleTv.setText(R.string.contacts);
        treeNodeList = new ArrayList<>();
        treeAdapter = new ListViewTreeAdapter(treeNodeList, context);
        list.setAdapter(treeAdapter);
        treeAdapter.setOnChildItemListener(new OnItemListener() {
            @Override
            public void onItem(View view, final int position) {
                // Type 2 marks a group node and opens its chat. Every other type opens the detail
                // page, labelled teacher for 0 and parent for anything else, including -1.
                if (treeNodeList.get(position).type != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", treeNodeList.get(position).uid);
                    bundle.putString("type", treeNodeList.get(position).type == 0 ? "教师" : "家长");
                    bundle.putString("fromContact", "fromContact");
                    startActivity(bundle, FriendsDetailActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    // The chat id is hxId with the numeric type appended as text, so hxId "123"
                    // with type 2 gives "1232".
                    bundle.putString("userId", treeNodeList.get(position).hxId + treeNodeList.get(position).type);
                    bundle.putString("gcId", "" + treeNodeList.get(position).id);
                    bundle.putString("qzId", "" + treeNodeList.get(position).uid);
                    // Started for a result so that an OK return from the chat reloads the list.
                    startForResult(bundle, REQUEST_QUIT, ChatActivity.class);
                }
            }
        });

        treeAdapter.setChildLongClickListener(new ListViewTreeAdapter.OnChildLongClickListener() {

            @Override
            public void onChildLongClick(final int position) {
                // Only type -1 nodes offer the delete dialog; long-pressing any other node does
                // nothing.
                if (treeNodeList.get(position).type == -1) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog has one item, so which 0 is the delete choice.
                            switch (which) {
                                case 0:

                                    deleteFriendRequest(treeNodeList.get(position).uid);
                                    break;
                            }
                        }
                    });
                    dialogBuilder.show();

                }
            }
        });

        refLayout.setColorSchemeResources(R.color.main_color);
        // Only pull-down reloads; pull-up is a no-op.
        refLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                getContactList();
            }

            @Override
            public void onPullUpToRefresh() {

            }
        });
        if (!isCreated) {
            headerView = LayoutInflater.from(context).inflate(R.layout.header_new_friend, null);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(null, NewFriendActivity.class);
                }
            });
            tvNewFriendTip = (TextView) headerView.findViewById(R.id.tv_new_friend_tip);
            ivRedPoint = (CircleImageView) headerView.findViewById(R.id.iv_red_point);
            list.addHeaderView(headerView);
            getContactList();
            isCreated = true;
        } else if (contactListDto != null) {
            treeNodeList.clear();
            initContactListView();
        }
        // Each init replaces the listener on the HxHelper singleton; onDestroy sets it to null so
        // the singleton no longer points at this fragment.
        HxHelper.getInstance().setContactChangeListener(new HxHelper.OnContactChangeListener() {
            @Override
            public void onContactAdded() {
                getContactList();
            }
        });
    }

    /**
     * Shows the loading dialog and dismisses it in both callbacks. On success it refetches, so the
     * removed friend disappears from the tree.
     */
    private void deleteFriendRequest(String uid) {
        context.loading.show();
        userApi.removeFriends(uid).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                context.loading.dismiss();
                showMessage("删除成功");
                getContactList();
            }

            @Override
            public void fail(int code) {
                context.loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HxHelper.getInstance().setContactChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A shared static flag; it is cleared right after the fetch starts, so later resumes do
        // not fetch again until it is set once more.
        if (AppConstants.UPDATE_CONTACTS) {
            getContactList();
            AppConstants.UPDATE_CONTACTS = false;
        }
        // The DAO is created lazily on the first resume and reused afterwards.
        if (dao == null) {
            dao = new InviteMessgeDao(context.getApplicationContext());
        }
        // Any unread invite shows the red point and tip on the header; INVISIBLE keeps their
        // layout space when hidden.
        if (dao.getUnreadMessagesCount() > 0) {
            ivRedPoint.setVisibility(View.VISIBLE);
            tvNewFriendTip.setVisibility(View.VISIBLE);
        } else {
            ivRedPoint.setVisibility(View.INVISIBLE);
            tvNewFriendTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls are not deduplicated; each response that arrives overwrites contactListDto and
     * rebuilds the tree.
     */
    private void getContactList() {
        userApi.contactList().enqueue(new CallBack<ContactListDto>() {
            @Override
            public void sucess(ContactListDto response) {
                contactListDto = response;
                // tvNewFriendTip is set only in init, so this checks that the header exists before
                // touching the list; an earlier response is still cached for the next init.
                if (tvNewFriendTip != null) {
                    treeNodeList.clear();
                    initContactListView();
                    if (refLayout != null && refLayout.isRefreshing()) {
                        refLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                // mIsBusy is only reset here and never read in this class.
                mIsBusy = false;
                if (refLayout != null && refLayout.isRefreshing()) {
                    refLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Both callers clear treeNodeList first, so the tree is rebuilt from an empty list.
     */
    private void initContactListView() {
        ContactListUtil.createFoldAll(treeNodeList, contactListDto);
        treeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QUIT:
                    getContactList();
                    break;
                case RC_SCAN:
                    // The scan branch reads data without a null check, so it relies on the scanner
                    // always returning an Intent with RESULT_OK.
                    String result = data.getStringExtra("result");
                    try {
                        // Sends a friend request to the scanned id with the reason "addfriend";
                        // HyphenateException reports failure, and either outcome is shown as a
                        // message.
                        EMClient.getInstance().contactManager().addContact(result, "addfriend");
                        showMessage("好友请求已发送");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        showMessage("好友请求发送失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.add, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startForResult(null, RC_SCAN, CaptureActivity.class);
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // Passes the cached DTO, which is null if no fetch has succeeded yet; the search
                // screen then finds nothing.
                bundle.putSerializable("contactList", contactListDto);
                startActivity(bundle, ContactsSearchActivity.class);
                break;
            case R.id.add:
                Bundle addBundle = new Bundle();
                // Opens the edit screen in mode 10 under REQUEST_QUIT, so an OK return reloads the
                // contacts.
                addBundle.putInt("type", 10);
                startForResult(addBundle, REQUEST_QUIT, EditInfoActivity.class);
                break;
            default:
                break;

        }
    }

}
