/*
 * Lists the people of one tab, teachers or parents, with whether each has installed the app. The
 * data is fetched from the server and rebuilt into a TreeNode list that the adapter shares.
 * getInstance puts the tab in the arguments; getAdapter reads it back and creates the list and the
 * adapter. init then starts the first fetch, and a pull-down repeats it. A second builder turns an
 * AppInstallDto into a grouped tree of up to three levels.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.library.activity.BasicListFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.alrizo.easyedu.activity.main.common.SendRange2Fragment;
import com.alrizo.easyedu.activity.main.common.adapter.SendRange2Adaper;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.AppInstallDto;
import com.alrizo.easyedu.dto.SendRange2Dto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用安装情况列表
 */
public class AppInstallFragment extends BasicListFragment {
    public SendRange2Adaper adapter;
    /**
     * Created once in getAdapter and handed to the adapter. Each rebuild clears and refills this
     * same instance instead of replacing it, so the adapter keeps reading the current rows.
     */
    private List<TreeNode> treeNodeList;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Null until getAdapter reads it from the arguments. getAppInstallMsg and the UI-thread
     * rebuild both dereference it, so getAdapter must have run first.
     */
    public SendRange2Fragment.TabEnum curTabEnum;
    public static final String TAB_ENUM = "tab_enum";


    /**
     * The tab is kept in the arguments, not in a field, so the system restores it when it
     * recreates the fragment through the no-argument constructor.
     */
    public static AppInstallFragment getInstance(SendRange2Fragment.TabEnum tabEnum) {
        AppInstallFragment appInstallFragment = new AppInstallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAB_ENUM, tabEnum);
        appInstallFragment.setArguments(bundle);
        return appInstallFragment;
    }

    protected void init() {
        super.init();
        // A pull-down repeats the fetch. A pull-up does nothing, because the list has no pages.
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                getAppInstallMsg();
            }

            @Override
            public void onPullUpToRefresh() {

            }
        });
        // Both the refresh indicator and the loading dialog are started before the first fetch,
        // and the callbacks below stop both.
        refreshLayout.setRefreshing(true);
        context.loading.show();
        getAppInstallMsg();
    }

    /**
     * Adds a divider, creates the shared list, reads the tab and builds the adapter over that list
     * with a true flag. Calling it again would add a second divider and replace both the list and
     * the adapter.
     */
    public RecyclerView.Adapter getAdapter() {
        listView.addItemDecoration(new Divider(context));
        treeNodeList = new ArrayList<>();
        curTabEnum = (SendRange2Fragment.TabEnum) getArguments().getSerializable(TAB_ENUM);
        adapter = new SendRange2Adaper(treeNodeList, context, curTabEnum, true);
        return adapter;
    }

    /**
     * Paging is not used; rows come only from getAppInstallMsg.
     */
    public void loadData(int page) {
    }


    /**
     * 获取应用安装情况列表
     */
    private void getAppInstallMsg() {
        // Asks for the rows of the tab's remark value, passing a true flag and the current
        // session. A null body only stops the indicators, so the list keeps its previous rows.
        authApi.appInstallMsgNoParent(curTabEnum.getRemark(), true, Http.user_session).enqueue(new CallBack<List<SendRange2Dto>>() {
            @Override
            public void sucess(List<SendRange2Dto> response) {
                if (response != null)
                    createRootFold(response);
                else {
                    context.loading.dismiss();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void fail(int code) {
                // On failure the old rows stay on screen, and the failure code is passed to
                // ToastUtils.
                context.loading.dismiss();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * The node list is rebuilt on the UI thread, posted from a worker thread, as the adapter reads
     * it there. Both tabs currently use the same flat builder.
     */
    private void createRootFold(final List<SendRange2Dto> sendRangeDto) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list, the adapter refresh and the indicator changes must change on the UI
                // thread, so they are posted back.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing just before the refill, inside the same UI-thread task, means
                        // the adapter never sees an empty list between the two steps.
                        treeNodeList.clear();
                        // A tab other than PARENT or TEACHER would leave the list empty after the
                        // clear.
                        switch (curTabEnum) {
                            case PARENT:
                                createParentList(sendRangeDto);
                                break;
                            case TEACHER:
                                createParentList(sendRangeDto);
                                break;
                        }
                        context.loading.dismiss();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Called last, once the list holds all its new rows.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        }).start();
    }

    /**
     * 家长树形目录解析
     *
     * @param sendRangeDtos
     */
    private void createParentList(List<SendRange2Dto> sendRangeDtos) {
        // Every row gets depth 1, so the list is flat. Three DTOs give three depth-1 nodes, in
        // response order.
        int depth = 1;
        for (SendRange2Dto sendRange2Dto : sendRangeDtos) {
            TreeNode treeNode = new TreeNode();
            treeNode.depth = depth;
            treeNode.id = sendRange2Dto.getId();
            // stuId, hxId and classId all get the same targetId value.
            treeNode.stuId = sendRange2Dto.getData().getTargetId();
            treeNode.hxId = sendRange2Dto.getData().getTargetId();
            treeNode.name = sendRange2Dto.getText();
            treeNode.classId = sendRange2Dto.getData().getTargetId();
            // Whether a row is a fold node comes from the server's children flag.
            treeNode.isFold = sendRange2Dto.isChildren();
            treeNode.avatar = sendRange2Dto.getIcon();
            // The install state is copied straight from the DTO.
            treeNode.isInstall = sendRange2Dto.isInstall();
            // parseInt throws on a null or non-numeric targetType. That ends the UI update before
            // the indicators stop.
            treeNode.targetType = Integer.parseInt(sendRange2Dto.getData().getTargetType());
            treeNodeList.add(treeNode);
        }
    }

    /**
     * Fills the list off the UI thread and posts only the adapter refresh and the indicator stop
     * back to it. A null response does nothing at all.
     */
    private void createRootFold(final AppInstallDto response) {
        if (response != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    treeNodeList.clear();
                    // The groups are appended in a fixed order: private schools, grade leaders,
                    // public schools, then teachers. A group whose list is null is skipped.
                    privateSchoolList(response);
                    teaLeaderList(response);
                    publicSchoolList(response);
                    allTeacheres(response);

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            context.loading.dismiss();
                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }

            }).start();
        }
    }

    /**
     * Adds one depth-1 group named with the school count, a depth-2 node per school named with its
     * parent count, and a depth-3 leaf per parent. Two schools, one with 3 parents and one with
     * null parents, give a group ending "(2)", schools ending "(3)" and "(0)", and three leaves
     * under the first school.
     */
    private void privateSchoolList(AppInstallDto response) {
        if (response.getPrivateSchoolList() != null) {
            TreeNode groupNode = new TreeNode();
            // The group is appended to the top-level list before it is filled. Later assignments
            // still reach it, because the list holds the same object.
            treeNodeList.add(groupNode);
            groupNode.depth = 1;
            groupNode.isFold = true;
            groupNode.childs = new ArrayList<>();
            groupNode.name = "私立学校" + "(" + response.getPrivateSchoolList().size() + ")";
            for (AppInstallDto.PrivateSchoolListBean privateSchoolListBean : response.getPrivateSchoolList()) {
                TreeNode schoolNode = new TreeNode();
                groupNode.childs.add(schoolNode);
                schoolNode.depth = groupNode.depth + 1;
                schoolNode.childs = new ArrayList<>();
                schoolNode.name = privateSchoolListBean.getName() + "(" + (privateSchoolListBean.getParents() == null ? 0 : privateSchoolListBean.getParents().size()) + ")";
                schoolNode.isFold = true;
                // A school with a null parent list keeps its empty childs list, so it shows as an
                // empty fold node.
                if (privateSchoolListBean.getParents() == null) {
                    continue;
                }
                for (AppInstallDto.PrivateSchoolListBean.ParentsBean parentsBean : privateSchoolListBean.getParents()) {
                    TreeNode endNode = new TreeNode();
                    schoolNode.childs.add(endNode);
                    endNode.name = parentsBean.getName();
                    endNode.depth = schoolNode.depth + 1;
                    endNode.id = parentsBean.getId();
                    // isInstall is taken from the login flag, so here "installed" means the parent
                    // has logged in.
                    endNode.isInstall = parentsBean.isIsLogin();
                    endNode.uid = parentsBean.getUid();
                    endNode.avatar = parentsBean.getAvatar();
                    endNode.loginNo = parentsBean.getLoginNo();
                }
            }
        }
    }

    /**
     * 年级长列表
     *
     * @param response
     */
    private void teaLeaderList(AppInstallDto response) {
        // Two levels only: a depth-1 group named with the leader count, and a depth-2 non-fold
        // leaf per leader. Leaves get no childs list.
        if (response.getTeaLeaderList() != null) {

            TreeNode groupNode = new TreeNode();
            treeNodeList.add(groupNode);
            groupNode.isFold = true;
            groupNode.depth = 1;
            groupNode.childs = new ArrayList<>();

            groupNode.name = "年级长列表" + "(" + response.getTeaLeaderList().size() + ")";

            for (AppInstallDto.TeaLeaderListBean teaLeaderListBean : response.getTeaLeaderList()) {
                TreeNode endNode = new TreeNode();
                endNode.isFold = false;
                endNode.depth = groupNode.depth + 1;
                endNode.name = teaLeaderListBean.getName();
                endNode.avatar = teaLeaderListBean.getAvatar();
                endNode.id = teaLeaderListBean.getId();
                endNode.isInstall = teaLeaderListBean.isIsLogin();
                endNode.uid = teaLeaderListBean.getUid();
                endNode.loginNo = teaLeaderListBean.getLoginNo();
                groupNode.childs.add(endNode);
            }
        }
    }

    /**
     * Builds the same three-level shape as privateSchoolList, from the public school beans.
     */
    private void publicSchoolList(AppInstallDto response) {
        if (response.getPublicSchoolList() != null) {

            TreeNode groupNode = new TreeNode();
            treeNodeList.add(groupNode);

            groupNode.depth = 1;
            groupNode.isFold = true;
            groupNode.childs = new ArrayList<>();
            groupNode.name = "公立学校" + "(" + response.getPublicSchoolList().size() + ")";
            for (AppInstallDto.PublicSchoolListBean publicSchoolListBean : response.getPublicSchoolList()) {
                TreeNode schoolNode = new TreeNode();
                groupNode.childs.add(schoolNode);
                schoolNode.depth = groupNode.depth + 1;
                schoolNode.childs = new ArrayList<>();
                schoolNode.name = publicSchoolListBean.getName() + "(" + (publicSchoolListBean.getParents() == null ? 0 : publicSchoolListBean.getParents().size()) + ")";
                schoolNode.isFold = true;
                if (publicSchoolListBean.getParents() == null) {
                    continue;
                }

                for (AppInstallDto.PublicSchoolListBean.ParentsBean parentsBean : publicSchoolListBean.getParents()) {
                    TreeNode endNode = new TreeNode();
                    schoolNode.childs.add(endNode);
                    endNode.name = parentsBean.getName();
                    endNode.depth = schoolNode.depth + 1;
                    endNode.id = parentsBean.getId();
                    endNode.isInstall = parentsBean.isIsLogin();

                    endNode.uid = parentsBean.getUid();
                    endNode.avatar = parentsBean.getAvatar();
                    endNode.loginNo = parentsBean.getLoginNo();
                }
            }
        }
    }

    /**
     * Builds the same two-level shape as teaLeaderList. This group is added last, so teachers come
     * after the other groups.
     */
    private void allTeacheres(AppInstallDto response) {
        if (response.getAllTeacheres() != null) {

            TreeNode groupNode = new TreeNode();
            treeNodeList.add(groupNode);
            groupNode.isFold = true;
            groupNode.depth = 1;
            groupNode.childs = new ArrayList<>();
            groupNode.name = "教师列表" + "(" + response.getAllTeacheres().size() + ")";
            for (AppInstallDto.AllTeacheresBean allTeacheresBean : response.getAllTeacheres()) {
                TreeNode endNode = new TreeNode();
                endNode.isFold = false;
                endNode.depth = groupNode.depth + 1;
                endNode.name = allTeacheresBean.getName();
                endNode.avatar = allTeacheresBean.getAvatar();
                endNode.id = allTeacheresBean.getId();
                endNode.uid = allTeacheresBean.getUid();
                endNode.isInstall = allTeacheresBean.isIsLogin();
                endNode.loginNo = allTeacheresBean.getLoginNo();
                groupNode.childs.add(endNode);
            }
        }
    }

}
