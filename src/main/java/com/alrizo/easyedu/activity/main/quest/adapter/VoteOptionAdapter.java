/*
 * Shows the options of one vote question as list rows, one row per OptionsBean. Each row shows the
 * option name and its vote count. Once the question is finished or the user has voted, each row
 * gets a bar whose width is its share of all votes. Tapping a row marks it selected in the data,
 * marks question pos in dtoList as selected, remembers the row in clickPositon and redraws the
 * list. QuestDetailActivity can read that choice back through getClickPositon.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.adapter.MBaseAdapter;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.quest.QuestDetailActivity;
import com.alrizo.easyedu.dto.QuestResultDto;

import java.util.List;

public class VoteOptionAdapter extends MBaseAdapter<QuestResultDto.ResultBean.OptionsBean> {
    /**
     * @param context  上下文。
     * @param data     集合。
     * @param dtoList  集合。
     * @param pos      位置。
     * @param isFinish 是否完成。
     * @param isVoted  是否已经投票。
     */
    public VoteOptionAdapter(Context context, List<QuestResultDto.ResultBean.OptionsBean> data, List<QuestResultDto.ResultBean> dtoList, int pos, boolean isFinish, boolean isVoted) {
        // The context is cast to QuestDetailActivity, so passing any other Context throws
        // ClassCastException.
        super(context, data, R.layout.item_vote_option);
        activity = (QuestDetailActivity) context;
        this.isFinish = isFinish;
        this.isVoted = isVoted;
        this.dtoList = dtoList;
        this.pos = pos;
    }

    QuestDetailActivity activity;

    /**
     * Index of the row tapped last, or -1 when no row has been tapped yet.
     */
    private int clickPositon = -1;

    /**
     * Index into dtoList of the question these options belong to; a tap marks that entry as
     * selected.
     */
    int pos;

    List<QuestResultDto.ResultBean> dtoList;

    @Override
    protected void newView(View convertView, int position) {
        VoteOptionAdapter.ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
    }

    private boolean isFinish;

    private boolean isVoted;

    @Override
    protected void holderView(View convertView, QuestResultDto.ResultBean.OptionsBean itemObject, final int position) {
        final VoteOptionAdapter.ViewHolder viewHolder = (VoteOptionAdapter.ViewHolder) convertView.getTag();
        viewHolder.option.setText(itemObject.getOptionName());
        viewHolder.percent.setText("" + itemObject.getVoteTotal());
        viewHolder.percent.setVisibility(View.VISIBLE);
        // Only the tapped row gets the filled circle, and any other row gets the empty one. This
        // runs before the mode check, which can override it.
        if (position == clickPositon) {
            viewHolder.status.setImageResource(R.drawable.img_yuan_pre);
        } else {
            viewHolder.status.setImageResource(R.drawable.img_yuan);
        }
        int totalPerson = 0;
        // Results mode: the circle is hidden (INVISIBLE if voted, GONE if only finished) and the
        // vote bar is shown.
        if (isFinish || isVoted) {
            if (isVoted) {
                viewHolder.status.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.status.setVisibility(View.GONE);
            }
            viewHolder.status.setImageResource(R.drawable.img_yuan_pre);
            viewHolder.option_bg.setVisibility(View.VISIBLE);
            // Sums the votes over every option in data, so that each bar is measured against the
            // same total.
            for (int i = 0; i < data.size(); i++) {
                totalPerson += data.get(i).getVoteTotal();
            }
            if (totalPerson > 0) {
                // Truncates the share to a whole percent before scaling. For example, 3 of 8 votes
                // gives 37.5, which becomes 37, so 1080 * 37 / 100 = 399 pixels. With a total of
                // zero the width is left as it was.
                viewHolder.option_bg.getLayoutParams().width = context.screenWidth * ((int) (itemObject.getVoteTotal() / (totalPerson * 1.0) * 100)) / 100;
            }
            // The option the user chose shows its filled circle again, even in results mode.
            if (itemObject.isChecked()) {
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.drawable.img_yuan_pre);
            }
        } else {
            // Voting mode: the circle is shown, while the bar and the count are hidden.
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.option_bg.setVisibility(View.INVISIBLE);
            viewHolder.percent.setVisibility(View.GONE);
        }
        // Clears the row tapped before, selects this one, and redraws every row so the circles
        // update through holderView.
        viewHolder.option_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dtoList.get(pos).setSelected(true);
                if (clickPositon != -1) {
                    data.get(clickPositon).setSelected(false);
                }
                data.get(position).setSelected(true);
                clickPositon = position;
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns the index of the tapped row, or -1 if no row has been tapped.
     */
    public int getClickPositon() {
        return clickPositon;
    }


    static class ViewHolder {
        @InjectView(R.id.status)
        ImageView status;
        @InjectView(R.id.option_bg)
        ImageView option_bg;
        @InjectView(R.id.option)
        TextView option;
        @InjectView(R.id.percent)
        TextView percent;
        @InjectView(R.id.option_root)
        RelativeLayout option_root;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
