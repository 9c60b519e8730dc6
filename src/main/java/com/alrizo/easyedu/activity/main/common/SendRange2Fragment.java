/*
 * Shows one tab of selectable contacts, teachers or parents, as a flat list of TreeNodes fetched
 * from the server. getInstance stores the tab type and starting class name in the arguments, and
 * init restores both. It then requests either the homework range, when started from
 * WorkAddActivity, or the general range for the tab's remark. A non-null response goes through
 * createRootFold, which refills treeNodeList on the UI thread and notifies the adapter. On every
 * path, success, null or failure, the host's loading dialog is dismissed and the refresh spinner
 * stopped.
 */
package com.alrizo.easyedu.activity.main.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.library.activity.BasicListFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.alrizo.easyedu.activity.main.common.adapter.SendRange2Adaper;
import com.alrizo.easyedu.activity.main.work.WorkAddActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SendRange2Dto;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录选择相应人员
 */

public class SendRange2Fragment extends BasicListFragment {
    /**
     * Created in getAdapter and handed to the adapter. Later loads clear and refill this same
     * instance instead of replacing it.
     */
    private  List<TreeNode> treeNodeList;
    /**
     * Public so ChooseChildActivity can read checkNodes from it when the user confirms.
     */
    public SendRange2Adaper adapter ;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    TabEnum curTabEnum ;
    public String simpleName;
    /**
     * Values go into the arguments bundle, so they survive the system recreating the fragment.
     */
    public static SendRange2Fragment getInstance(TabEnum type, String  simpleName) {
        SendRange2Fragment tabFragment = new SendRange2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("simpleName",simpleName);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void init() {
        simpleName = getArguments().getString("simpleName");
        curTabEnum = (TabEnum) getArguments().getSerializable("type");
         // getAdapter reads simpleName without restoring it from the arguments, so it is set
         // before the base init runs.
         super.init();
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            // 下拉刷新的回调方法
            @Override
            public void onPullDownToRefresh() {
                // Pull-down repeats the same request that was chosen at startup. Pull-up does
                // nothing because there is no paging.
                if (WorkAddActivity.class.getSimpleName().equals(simpleName)) {
                    getHomeWorkSendRange();
                } else {
                    getSendRange();
                }
            }
            @Override
            public void onPullUpToRefresh() {
            }
        });
        // The spinner and the loading dialog are shown first, and each callback path below turns
        // them off.
        refreshLayout.setRefreshing(true);
        context.loading.show();
        if (WorkAddActivity.class.getSimpleName().equals(simpleName)) {
            getHomeWorkSendRange();
        }else {
            getSendRange();
        }
    }

    @Override
    public void loadData(int pageNo) {

    }
    @Override
    public RecyclerView.Adapter getAdapter() {
        listView.addItemDecoration(new Divider(context));
        treeNodeList = new ArrayList<>();
        // The tab type is read again from the arguments here, separately from init.
        curTabEnum = (TabEnum) getArguments().getSerializable("type");
       // The first adapter argument is true only in the WorkAddActivity case, the same test used
       // to pick the request.
       if (WorkAddActivity.class.getSimpleName().equals(simpleName)){
           adapter = new SendRange2Adaper(true,treeNodeList, context, curTabEnum);
       }else {
           adapter = new SendRange2Adaper(false,treeNodeList, context, curTabEnum);
       }
        return adapter;
    }
    private void getSendRange() {
        LogUtil.e("curta",curTabEnum.getRemark()+"");
        // The tab's remark, 0 for TEACHER or 1 for PARENT, is sent with the shared session token
        // to choose the range.
        authApi.sendRange2NoParent(curTabEnum.getRemark(), Http.user_session).enqueue(new CallBack<List<SendRange2Dto>>() {



            @Override
            public void sucess(List<SendRange2Dto> response) {

                // A null body only ends the loading state, so whatever the list showed before
                // stays in place.
                if (response != null) {
                    createRootFold(response);
                }else {
                    context.loading.dismiss();
                    if (refreshLayout != null&&refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void fail(int code) {
                  context.loading.dismiss();
                if (refreshLayout != null&&refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The raw failure code is shown as text.
                showMessage(code+"");
            }
        });
    }
    private void getHomeWorkSendRange() {
        // Both parameters are null, so the tab type plays no part in this request.
        authApi.homeWorkSendRange(null,null).enqueue(new CallBack<List<SendRange2Dto>>() {
            @Override
            public void sucess(List<SendRange2Dto> response) {

                if (response != null) {
                    createRootFold(response);
                }else {
                    context.loading.dismiss();
                    if (refreshLayout != null&&refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void fail(int code) {
                context.loading.dismiss();
                if (refreshLayout != null&&refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                showMessage(code+"");
            }
        });
    }
    /**
     * The list is rebuilt, the loading state dismissed and the adapter notified in a block posted
     * back with runOnUiThread, since the adapter's list and views may only be touched on the UI
     * thread.
     */
    private void createRootFold(final List<SendRange2Dto> sendRangeDto) {
        // 如果有树，清楚重新初始化
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sendRangeDto != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes a refresh replace the nodes rather than add to
                            // them.
                            treeNodeList.clear();
                            // Both branches end in createParentList, so teacher and parent tabs
                            // build identical node lists from their responses.
                            switch (curTabEnum){
                                case TEACHER:
                                    createTeacherList(sendRangeDto);
                                    break;
                                case PARENT:
                                    createParentList(sendRangeDto);
                                    break;
                            }
                            context.loading.dismiss();
                            if (refreshLayout != null&&refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            // The adapter is notified only after the list is fully rebuilt.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();

    }
    /**
     * 创建教师树
     *
     * */
    private void createTeacherList(final List<SendRange2Dto>  sendRangeDto) {
        createParentList(sendRangeDto);
    }
    /**
     * 创建家长树
     *
     * */
    private void createParentList(final List<SendRange2Dto> sendRangeDtos) {
        // depth stays 1 for every node, so each entry is a top-level row. isFold only records
        // whether the server reports children.
        int depth = 1 ;
        for (SendRange2Dto sendRange2Dto : sendRangeDtos) {
            TreeNode treeNode =new TreeNode();
            treeNode.depth = depth;
            // id and uid both take the entry id, while stuId, hxId, classId and targetId all take
            // data.targetId.
            treeNode.id = sendRange2Dto.getId();
            treeNode.stuId = sendRange2Dto.getData().getTargetId();
            treeNode.uid = sendRange2Dto.getId();
            treeNode.hxId = sendRange2Dto.getData().getTargetId();
            treeNode.name = sendRange2Dto.getText();
            treeNode.classId = sendRange2Dto.getData().getTargetId();
            treeNode.isFold = sendRange2Dto.isChildren();
            treeNode.avatar = sendRange2Dto.getIcon();
            // targetType arrives as a string. A non-numeric value throws NumberFormatException on
            // the UI thread.
            treeNode.targetType = Integer.parseInt(sendRange2Dto.getData().getTargetType());
            treeNode.targetId=sendRange2Dto.getData().getTargetId();
            treeNode.dataId=sendRange2Dto.getData().getId();
            treeNodeList.add(treeNode);
      }
    }

    public enum TabEnum {
        /**
         * remark is the numeric tab type sent to sendRange2NoParent.
         */
        TEACHER(0),  PARENT(1);
        int remark;
        TabEnum(int remark) {
            this.remark = remark;
        }

        public int getRemark() {
            return remark;
        }

    }

}
