package com.alrizo.easyedu.activity.main.work.adater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.UserType;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.HomeWorkListDto;

import java.util.List;

/**
 * @function 作业列表适配器
 */
public class WorkAdapter extends RecyclerAdapter<HomeWorkListDto> {

    public WorkAdapter(List<HomeWorkListDto> datas) {
        super(datas, R.layout.item_work_layout);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeWorkListDto> {

        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.num)
        TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeWorkListDto object, int position) {
            GlideUtil.loadPicture(Http.baseUrlImage + object.getCourseImg(), icon, R.drawable.default_image);
            title.setText(object.getInscribePeople());
            content.setText(object.getContent());
            if (AppConstants.type == UserType.TEACHER) {
                num.setVisibility(View.INVISIBLE);
            } else if (object.getUnread() > 0) {
                num.setVisibility(View.VISIBLE);
                num.setText(object.getUnread() + "");
            } else num.setVisibility(View.INVISIBLE);
            if (DateUtil.isSameDay(object.getSendTime()))
                time.setText(DateUtil.parseToHM(object.getSendTime()));
            else if(DateUtil.isYesterday(object.getSendTime()))
                time.setText("昨天");
            else  time.setText(DateUtil.parseToDate(object.getSendTime()));

        }
    }
}
