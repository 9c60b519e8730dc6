/*
 * Shows a survey's results as one header followed by a row per question. The data list's entry at
 * position 0 supplies the header through its survey bean, and every later entry is a question
 * whose options go to a VoteOptionAdapter. The header's build stores the survey's finished and
 * voted flags in adapter fields, which question rows then pass on, so the header must be bound
 * before the rows for them to see the real state.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.MutiRecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.NListView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.quest.QuestDetailActivity;
import com.alrizo.easyedu.dto.QuestResultDto;

import java.util.List;

public class QuestResultAdapter extends MutiRecyclerAdapter<QuestResultDto.ResultBean> {


    /**
     * Host activity, used for resource strings and handed to each VoteOptionAdapter.
     */
    private QuestDetailActivity activity;
    /**
     * Written by HeaderHolder.build and read by ViewHolder.build; both stay false until a header
     * with a survey bean is bound.
     */
    boolean isFinish = false;
    boolean isVoted = false;

    public QuestResultAdapter(List<QuestResultDto.ResultBean> datas, QuestDetailActivity activity) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // View type 0, given only to position 0, inflates the header layout; any other type gets a
        // question row.
        if (viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quest_header, parent, false);
            holder = new HeaderHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail, parent, false);
            holder = new ViewHolder(itemView);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The count is the list size with no extra slot, since the header is itself the list's
        // first entry.
        return datas.size();
    }

    class HeaderHolder extends BaseViewHolder<QuestResultDto.ResultBean> {
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.end_time)
        TextView end_time;
        @InjectView(R.id.quest_status)
        ImageView quest_status;


        public HeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(QuestResultDto.ResultBean object, int position) {
            QuestResultDto.SurveyBean surveyBean = object.getSurveyBean();
            // An entry without a survey bean leaves the header views and both flags unchanged.
            if (surveyBean != null) {
                GlideUtil.loadPicture(surveyBean.getAvatar(), avatar);
                name.setText(surveyBean.getUName());
                end_time.setText(activity.getString(R.string.end_time) + DateUtil.parseToString(surveyBean.getFinishDate(), "yyyy-MM-dd HH:mm"));
                content.setText(surveyBean.getTitle());
                time.setText(activity.getString(R.string.start_time) + DateUtil.parseToString(surveyBean.getSendDate(), "yyyy-MM-dd HH:mm"));

                isFinish = surveyBean.isIsFinished();
                isVoted = surveyBean.isIsVoted();
                // Finished outranks voted, the same status order the survey list uses.
                if (isFinish) {
                    quest_status.setImageResource(R.drawable.img_jieshu);
                } else if (isVoted) {
                    quest_status.setImageResource(R.drawable.img_yitou);
                } else {
                    quest_status.setImageResource(R.drawable.img_jinxing);
                }
            }

        }
    }

    class ViewHolder extends BaseViewHolder<QuestResultDto.ResultBean> {
        @InjectView(R.id.result)
        NListView result;
        @InjectView(R.id.question)
        TextView question;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(QuestResultDto.ResultBean object, int position) {
            question.setText(object.getBanner());
            // Besides its own options, the option adapter receives the whole data list, this row's
            // position and the flags recorded by the header.
            VoteOptionAdapter optionAdapter = new VoteOptionAdapter(activity, object.getOptions(), datas, position, isFinish, isVoted);
            result.setAdapter(optionAdapter);
        }
    }


}
