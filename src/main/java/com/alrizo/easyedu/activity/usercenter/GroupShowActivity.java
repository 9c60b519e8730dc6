/*
 * Shows a tree of groups in a refreshable list and loads it one level at a time from the groupShow
 * endpoint. init wires the adapter and refresh layout, then requests the root level. A pull-down
 * reloads the root, and tapping a parent whose children have not loaded fetches that level. Both
 * replies go through createTreeList, which turns each GroupShowDto into a TreeNode. Roots go into
 * the shared treeNodeList; children go into the parent's childs list, which is then handed to the
 * adapter to expand. onLoad stops the refresh spinner after every reply, success or failure.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.usercenter.adapter.GroupShowAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.GroupShowDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class GroupShowActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    @InjectView(R.id.title)
    TextView mTitleTv;
    @InjectView(R.id.list)
    RecyclerView list;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;

    /**
     * The adapter is built on this same list, so rows added here appear only after
     * notifyDataSetChanged.
     */
    private List<TreeNode> treeNodeList;
    private GroupShowAdapter treeAdapter;
    private boolean isCreated;
    private ContactListDto contactListDto;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected void init() {
        setToolbar(mTitleToolbar);
        treeNodeList = new ArrayList<>();
        treeAdapter = new GroupShowAdapter(treeNodeList,context);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(treeAdapter);
        list.addItemDecoration(new Divider(context));
        treeAdapter.setOnCallBack(new GroupShowAdapter.OnCallBack() {
            @Override
            public void onChildItemClick(TreeNode treeNode) {

            }

            @Override
            public void onParentItemClick(final TreeNode treeNode) {
                // isCheck becomes true once a parent's children load and goes back to false on
                // failure, so a parent that failed can be tapped again.
                if (!treeNode.isCheck){
                    getTree(treeNode);
                }

            }
        });
        refLayout.setColorSchemeResources(R.color.main_color);
        refLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Reloads only the root level; getRootTree clears the whole list, so any expanded
                // children are dropped.
                getRootTree();
            }

            @Override
            public void onPullUpToRefresh() {

            }
        });
        getRootTree();

    }

    private void getRootTree() {
        // A null id and a null type ask the server for the top level.
        authApi.groupShow(null,null).enqueue(new CallBack<List<GroupShowDto>>() {
            @Override
            public void sucess(List<GroupShowDto> response) {
                // The list is cleared inside the callback, so the old tree stays visible until the
                // new reply arrives.
                treeNodeList.clear();
                createTreeList(response,null);
                onLoad();
            }

            @Override
            public void fail(int code) {
                onLoad();
                ToastUtils.showToast(context,code);
            }
        });
    }

    private void getTree(final TreeNode treeNode) {
        // The loading dialog covers the child request, and both callbacks dismiss it.
        loading.show();
        // The id and type are sent as text, e.g. id 12 and targetType 3 go out as "12" and "3".
        authApi.groupShow(treeNode.id + "",treeNode.targetType + "").
                enqueue(new CallBack<List<GroupShowDto>>() {
            @Override
            public void sucess(List<GroupShowDto> response) {
                treeNode.isCheck = true;
                createTreeList(response,treeNode);
                loading.dismiss();
                onLoad();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                onLoad();
                ToastUtils.showToast(context,code);
                treeNode.isCheck = false;

            }
        });
    }

    private void onLoad() {
        // The null check covers a reply that arrives after the views were reset; only a refresh
        // that is running is stopped.
        if (refLayout != null && refLayout.isRefreshing()){
            refLayout.setRefreshing(false);
        }
    }

    private void createTreeList(List<GroupShowDto> response,TreeNode treeNodeParent) {
        // A null or empty reply adds no nodes but still notifies the adapter, so an empty root
        // reload leaves an empty list.
        if (response != null && response.size() > 0){
            if (treeNodeParent != null) {
                treeNodeParent.childs = new ArrayList<>();
            }
            for (GroupShowDto item:response) {
                TreeNode treeNode = new TreeNode();
                if (treeNodeParent != null){
                    // Depth counts from 1 at the root, so a child of a root node gets 2 and a
                    // grandchild gets 3.
                    treeNode.depth = treeNodeParent.depth + 1;
                }else{
                    treeNode.depth = 1;
                }
                // Without data, the node keeps its default id, targetType and uid, while avatar,
                // name and isFold are still filled.
                if (item.getData() != null){
                    treeNode.id = item.getId();
                    treeNode.targetType = StringUtil.toInt(item.getData().getTargetType());
                    treeNode.uid = item.getData().getTargetId();
                }
                treeNode.avatar = item.getResource();
                treeNode.name = item.getText();
                treeNode.isFold = item.isChildren();
                if (treeNodeParent != null){
                    treeNodeParent.childs.add(treeNode);
                }else {
                    treeNodeList.add(treeNode);
                }

            }

            if (treeNodeParent != null){
                // The parent's index in the flat list tells the adapter where the new children
                // belong; indexOf gives -1 if the parent is not in treeNodeList.
                treeAdapter.expandList(treeNodeList.indexOf(treeNodeParent), treeNodeParent);
            }
        }
        treeAdapter.notifyDataSetChanged();
    }
}
