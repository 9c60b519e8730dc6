/*
 * Lets the user pick students from a two-level tree of classes and their students, then returns
 * the picks to the caller. init sends one request for the class list. The response is turned into
 * folder and student nodes on a worker thread, and the UI thread then swaps them into
 * treeNodeList, the list that the adapter shows. The confirm button ends the activity, returning
 * the adapter's checked nodes as the result.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.Divider;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.ask.adapter.ChooseStuAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.ChooseStuDto;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseStuActivity extends BasicListActivity {
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    @InjectView(R.id.right_btn)
    Button rightBtn;
    /**
     * The confirm handler reads checkNodes, the nodes checked in the list, from this adapter.
     */
    public ChooseStuAdapter adapter;
    private List<TreeNode> treeNodeList;
    /**
     * This field is never assigned in this class, so the request made in init sends its default
     * value of 0.
     */
    private int pageNum;


    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        super.init();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getResources().getString(R.string.confirm));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The checked nodes go back under "choose_student" with RESULT_OK; the cast needs
                // the adapter's collection to be serializable at run time.
                intent.putExtra("choose_student", (Serializable) adapter.checkNodes);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // This is the only request the screen makes, because loadData is empty and so triggers no
        // further fetch.
        getStuData(pageNum);
    }

    private void getStuData(int pageNum) {
        authApi.chooseStu(Http.user_session, pageNum).enqueue(new CallBack<List<ChooseStuDto>>() {
            @Override
            public void sucess(List<ChooseStuDto> chooseStuDtos) {
                createRootFold(chooseStuDtos);
            }

            @Override
            public void fail(int errorCode) {
                // On failure the screen shows the bare error code and hides the loading dialog,
                // and the list keeps its current nodes.
                showMessage("" + errorCode);
                loading.dismiss();
            }
        });
    }

    // Builds one folder node per class with its students as children, off the UI thread
    private void createRootFold(final List<ChooseStuDto> chooseStuDtos) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TreeNode> foldNodes = new ArrayList<>();
                if (chooseStuDtos != null) {
                    for (ChooseStuDto chooseStuDto : chooseStuDtos) {
                        TreeNode foldNode = new TreeNode();
                        foldNodes.add(foldNode);
                        foldNode.isFold = true;
                        foldNode.depth = 1;
                        // The folder label adds the student count, so alias A with three students
                        // gives "A(3)"; a null student list counts as 0.
                        foldNode.name = chooseStuDto.getAlias() + ("(" + (chooseStuDto.getAppStudent() == null ? 0 : chooseStuDto.getAppStudent().size()) + ")");
                        foldNode.childs = new ArrayList<>();
                        if (chooseStuDto.getAppStudent() == null) {
                            // A class with no students still gets a folder, with an empty child
                            // list.
                            continue;
                        }
                        for (ChooseStuDto.AppStudentBean studentBean : chooseStuDto.getAppStudent()) {
                            TreeNode endNode = new TreeNode();
                            foldNode.childs.add(endNode);
                            endNode.name = studentBean.getStuName();
                            // Student nodes take the folder's depth of 1 rather than a level below
                            // it.
                            endNode.depth = foldNode.depth;
                            endNode.avatar = studentBean.getAvatar();
                            endNode.stuId = studentBean.getStuId() + "";
                        }
                    }
                }

                // The adapter's list, the dialog and the refresh layout are only touched back on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The list is cleared before refilling so that a repeated load does not
                        // duplicate classes.
                        treeNodeList.clear();
                        treeNodeList.addAll(foldNodes);
                        adapter.notifyDataSetChanged();
                        loading.dismiss();

                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
        thread.start();
    }


    @Override
    public void loadData(int page) {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        listView.addItemDecoration(new Divider(context));
        // treeNodeList is created here, so getAdapter must run before the UI-thread step in
        // createRootFold clears it.
        treeNodeList = new ArrayList<>();
        adapter = new ChooseStuAdapter(treeNodeList, context);
        return adapter;
    }
}
