/*
 * Loads one questionnaire with its results, lists it as a header row plus one row per question,
 * and submits the user's answers. getDetail fills datas and installs a fresh adapter. vote walks
 * datas after the header, requires a pick in every question, sends the picks, and on success calls
 * getDetail again so the counts appear. isVoted comes from the bundle, goes into the detail
 * request, and is then replaced by the server's answer.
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
import com.library.http.JsonUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.quest.adapter.QuestResultAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.QuestListDto;
import com.alrizo.easyedu.dto.QuestResultDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One questionnaire: the header, then each question with its options. While it runs and the user
 * has not voted, one option a question is picked and submitted; afterwards each option shows its
 * count and share, with the user's own choice checked.
 */
public class QuestDetailActivity extends BasicListActivity {
    @InjectView(R.id.right_btn)
    Button right;

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * The survey id from the bundle, sent with both the detail and the vote requests.
     */
    private long id;
    private boolean isVoted;
    /**
     * Set by getDetail; vote reads its title, so a vote needs a loaded detail first.
     */
    private QuestResultDto.SurveyBean survey;
    /**
     * Index 0 is the header, carrying only the survey; the questions follow.
     */
    List<QuestResultDto.ResultBean> datas;
    QuestResultAdapter adapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        id = bundle.getLong("id");
        isVoted = bundle.getBoolean("isVoted");
    }

    @Override
    protected void init() {
        super.init();
        // The submit button starts visible; getDetail hides it once the survey turns out to be
        // finished or already voted.
        right.setText(R.string.vote_submit);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
        getDetail();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // datas is created here, so getDetail's callback depends on this having run before it
        // clears the list.
        datas = new ArrayList<>();
        adapter = new QuestResultAdapter(datas, this);
        return adapter;
    }

    @Override
    public void loadData(int page) {
        // A refresh always reloads the whole survey; page is not used.
        getDetail();
    }

    private void getDetail() {
        authApi.questSurveyDetail(id, isVoted).enqueue(new CallBack<QuestResultDto>() {
            @Override
            public void sucess(QuestResultDto response) {
                survey = response.getSurvey();
                // The server's flag replaces the bundle's, so after voting the next load asks for
                // the voted view.
                isVoted = survey.isIsVoted();
                QuestResultDto.ResultBean header = new QuestResultDto.ResultBean();
                header.setSurveyBean(survey);
                datas.clear();
                datas.add(header);
                datas.addAll(response.getResult());
                // A new adapter lays the list out again from the top: the questions take the
                // voted and finished state from the header, so the header must be bound first.
                adapter = new QuestResultAdapter(datas, QuestDetailActivity.this);
                listView.setAdapter(adapter);
                right.setVisibility(survey.isIsFinished() || isVoted ? View.GONE : View.VISIBLE);
                onLoad(0);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

    /**
     * Every question needs its option picked; the answers go as [{idx, optionIdx}].
     */
    private void vote() {
        List<Map<String, Integer>> items = new ArrayList<>();
        // Starts at 1 to skip the header, so i is the question's 1-based number: with datas =
        // [header, q1, q2] and q2 unanswered, the message names 2 and nothing is sent.
        for (int i = 1; i < datas.size(); i++) {
            QuestResultDto.ResultBean question = datas.get(i);
            if (!question.isSelected()) {
                showMessage(getString(R.string.please_answer, i));
                return;
            }
            // Every option marked selected becomes its own {idx, optionIdx} entry, in list order.
            for (QuestResultDto.ResultBean.OptionsBean option : question.getOptions()) {
                if (option.isSelected()) {
                    Map<String, Integer> item = new LinkedHashMap<>();
                    item.put("idx", question.getIdx());
                    item.put("optionIdx", option.getIdx());
                    items.add(item);
                }
            }
        }
        // Both callbacks dismiss the loading dialog.
        loading.show();
        authApi.questVotet(id, JsonUtil.toJson(items), survey.getTitle()).enqueue(new CallBack<List<QuestListDto>>() {
            @Override
            public void sucess(List<QuestListDto> response) {
                loading.dismiss();
                showMessage(getString(R.string.vote_success));
                // Reloading after success brings back the counts and hides the submit button.
                getDetail();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
