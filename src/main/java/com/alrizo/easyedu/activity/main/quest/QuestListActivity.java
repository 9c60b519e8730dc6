/*
 * A paged list screen on BasicListActivity. getAdapter creates listData and questAdapter, loadData
 * fetches a page with questList and merges it into listData, and onResume reloads the first page.
 * Teachers also get a toolbar button that opens AddQuestionActivity. The list and adapter are
 * shared by the row click handler and the network callbacks, so getAdapter must have run before
 * the first loadData reads listData.
 */
package com.alrizo.easyedu.activity.main.quest;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.library.widget.Divider;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.quest.adapter.QuestAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.QuestListDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questionnaires sent to or by the user, newest first. A row opens QuestDetailActivity to
 * vote or to see the results; teachers get the button that publishes a new one.
 */
public class QuestListActivity extends BasicListActivity {
    @InjectView(R.id.right_btn)
    Button right;

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    List<QuestListDto> listData;
    QuestAdapter questAdapter;

    /**
     * Reloads page 1 on every resume, so a vote or a new questionnaire shows on coming back. This
     * is also the first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(1);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        super.init();
        // Any teacher may publish; parents only answer.
        if (AppConstants.type == UserType.TEACHER) {
            right.setVisibility(View.VISIBLE);
            right.setText(R.string.add_quest);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(null, AddQuestionActivity.class);
                }
            });
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        listData = new ArrayList<>();
        questAdapter = new QuestAdapter(listData);
        listView.addItemDecoration(new Divider(this));
        questAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                // The row's id and voted flag go as the extras "id" and "isVoted". position
                // indexes listData, which is the same list the adapter was built on.
                bundle.putLong("id", listData.get(position).getId());
                bundle.putBoolean("isVoted", listData.get(position).isIsVoted());
                startActivity(bundle, QuestDetailActivity.class);
            }
        });
        return questAdapter;
    }

    /**
     * Page 1 asks for the newest; a later page passes the createDate of the last row as the cursor
     * and is appended.
     */
    @Override
    public void loadData(final int page) {
        // Example: on page 1, or when nothing has loaded yet, the cursor is null and the server
        // returns the newest. On page 2, with a last row whose createDate is 1500, the request
        // sends "1500". An empty list on a later page therefore asks for the newest again, and
        // those rows are appended.
        String createDate = page == 1 || listData.isEmpty() ? null : listData.get(listData.size() - 1).getCreateDate() + "";
        authApi.questList(createDate).enqueue(new CallBack<List<QuestListDto>>() {
            @Override
            public void sucess(List<QuestListDto> response) {
                // Only page 1 replaces the rows; any other page is added after the cursor row.
                if (page == 1) {
                    listData.clear();
                }
                listData.addAll(response);
                questAdapter.notifyDataSetChanged();
                // The number of new rows goes to onLoad, and the failure path passes -1, so both
                // outcomes end in onLoad.
                onLoad(response.size());
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }
}
