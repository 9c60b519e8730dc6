/*
 * getAdapter builds the list and its row click handler, init adds the toolbar button and loads
 * page 1, and loadData fetches a page with listCollect. The button and adapter.isEdit work as a
 * two-state switch: outside edit mode a tap calls enableEdit and shows the delete label, and
 * inside it a tap runs deleteChecked. Each row carries its own check flag, which only the click
 * handler changes and only deleteChecked reads.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.CircleInfoDetailActivity;
import com.alrizo.easyedu.activity.main.safe.SafeDetailActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.CollectDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.activity.usercenter.adapter.FavrateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the caller's favourites, 10 a page. A row opens what was collected (types 0 to 2 the
 * safety item, 4 the circle post); in edit mode a row is checked instead, and "删除" deletes the
 * checked ones.
 */
public class FavrateActivity extends BasicListActivity {

    private final UserApi userApi = Http.http.createApi(UserApi.class);
    private List<CollectDto> datas;
    private FavrateAdapter adapter;
    /**
     * Found by id in init. Both the click handler and deleteChecked relabel it, so its text
     * follows edit mode.
     */
    private Button rightBtn;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        datas = new ArrayList<>();
        adapter = new FavrateAdapter(datas);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                CollectDto collect = datas.get(position);
                if (adapter.isEdit) {
                    // In edit mode a tap only flips the row's check flag and redraws; nothing
                    // opens.
                    collect.check = !collect.check;
                    adapter.notifyDataSetChanged();
                } else if (collect.type == 4) {
                    Bundle bundle = new Bundle();
                    // CircleInfoDetailActivity takes the id as a string, and SafeDetailActivity
                    // takes it as a long.
                    bundle.putString("id", collect.targetId + "");
                    startActivity(bundle, CircleInfoDetailActivity.class);
                } else {
                    // SafeDetailActivity's "from" is 1 management, 2 warning, 3 education.
                    Bundle bundle = new Bundle();
                    // targetType is shifted up by one: a targetType of 0 sends from 1, and 2 sends
                    // from 3.
                    bundle.putInt("from", collect.targetType + 1);
                    bundle.putLong("id", collect.targetId);
                    startActivity(bundle, SafeDetailActivity.class);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
        rightBtn = (Button) findViewById(R.id.right_btn);
        rightBtn.setText(R.string.collect_edit);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEdit) {
                    deleteChecked();
                } else {
                    adapter.enableEdit();
                    rightBtn.setText(R.string.delete);
                }
            }
        });
        // The first page loads once, from init.
        loadData(1);
    }

    @Override
    public void loadData(final int page) {
        // Asks for 10 rows per page, with the second argument left null.
        userApi.listCollect(page, null, 10).enqueue(new CallBack<List<CollectDto>>() {
            @Override
            public void sucess(List<CollectDto> response) {
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(response);
                adapter.notifyDataSetChanged();
                onLoad(response.size());
            }

            @Override
            public void fail(int code) {
                onLoad(-1);
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Deletes the checked favourites and leaves edit mode; with none checked it only leaves edit
     * mode.
     */
    private void deleteChecked() {
        // Walks the whole list, so checks on rows from every loaded page are included. With ids 3
        // and 7 checked, the request sends "3,7"; a separator is added only once ids already holds
        // something.
        final List<CollectDto> checked = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (CollectDto collect : datas) {
            if (collect.check) {
                checked.add(collect);
                ids.append(ids.length() == 0 ? "" : ",").append(collect.id);
            }
        }
        if (checked.isEmpty()) {
            adapter.enableEdit();
            rightBtn.setText(R.string.collect_edit);
            return;
        }
        loading.show();
        userApi.deleteCollection(ids.toString()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                // On success the checked rows are removed locally instead of reloading, and onLoad
                // gets the remaining count.
                datas.removeAll(checked);
                adapter.enableEdit();
                rightBtn.setText(R.string.collect_edit);
                onLoad(datas.size());
                showMessage("删除成功");
            }

            @Override
            public void fail(int code) {
                // On failure, edit mode and the checks stay, so the same delete can be retried.
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
