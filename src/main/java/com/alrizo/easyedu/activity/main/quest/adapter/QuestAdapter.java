/*
 * Fills each row of a survey list from a QuestListDto: poster avatar and name, title, start and
 * end times, a status image and the styling of the vote button. RecyclerAdapter is given the row
 * layout, holder() wraps each inflated view in a ViewHolder, and build binds one item.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.QuestListDto;

import java.util.List;

public class QuestAdapter extends RecyclerAdapter<QuestListDto> {

    public QuestAdapter(List<QuestListDto> datas) {
        super(datas, R.layout.item_quest_layout);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<QuestListDto> {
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
        @InjectView(R.id.vote)
        TextView vote;
        @InjectView(R.id.iv_ji)
        ImageView iv_ji;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(QuestListDto object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), avatar);
            name.setText(object.getUName());
            // Both times use the pattern yyyy-MM-dd HH:mm appended to a label string from
            // resources.
            end_time.setText(context.getString(R.string.end_time) + DateUtil.parseToString(object.getFinishDate(), "yyyy-MM-dd HH:mm"));
            content.setText(object.getTitle());
            time.setText(context.getString(R.string.start_time) + DateUtil.parseToString(object.getSendDate(), "yyyy-MM-dd HH:mm"));
            // Grey styling is set first so a recycled row never keeps the blue style; only the
            // open, not-yet-voted branch below switches back to blue.
            vote.setBackgroundResource(R.drawable.border_button_color_55);
            vote.setTextColor(Color.parseColor("#555555"));
            // Finished takes precedence: a finished survey shows the ended image and the result
            // text even if the user has voted.
            if (object.isIsFinished()) {
                quest_status.setImageResource(R.drawable.img_jieshu);
                vote.setText(R.string.look_result);
            } else if (object.isIsVoted()) {
                quest_status.setImageResource(R.drawable.img_yitou);
                vote.setText(R.string.look_result);
            } else {
                vote.setText(R.string.liji_vote);
                quest_status.setImageResource(R.drawable.img_jinxing);
                vote.setBackgroundResource(R.drawable.border_button_main_color);
                vote.setTextColor(Color.parseColor("#4DB6FF"));
            }
            // The iv_ji image appears only when CheckUtil.checkEquels matches the emergency flag
            // against 1; otherwise INVISIBLE hides it while keeping its space in the row.
            if(CheckUtil.checkEquels(1,object.getIsEmergency())){
                iv_ji.setVisibility(View.VISIBLE);
            }else{
                iv_ji.setVisibility(View.INVISIBLE);
            }

        }
    }
}
