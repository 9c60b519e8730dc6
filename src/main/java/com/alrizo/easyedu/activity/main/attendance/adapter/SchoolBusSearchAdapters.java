/*
 * Shows a flat list of SchoolBusSearchDto.AmOnBusBean in a RecyclerView with two row kinds, chosen
 * per item by whether the item carries a title. getItemViewType yields 0 or 1, onCreateViewHolder
 * inflates the matching layout and holder for that number, and each holder's build fills its
 * widgets from the item at that position. The constructor hands the list to the superclass, and
 * that superclass's datas list is read directly for the item count and each item's type.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.MutiRecyclerAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.SchoolBusSearchDto;

import java.util.List;

public class SchoolBusSearchAdapters extends MutiRecyclerAdapter<SchoolBusSearchDto.AmOnBusBean> {

    public SchoolBusSearchAdapters(List<SchoolBusSearchDto.AmOnBusBean> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        // Only 0 picks the header layout. Any other value, including 1, gets the entry layout, so
        // these numbers must stay in step with getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attend_search, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attend_search_bottom, parent, false);
            viewHolder = new BottomViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts every element, headers and entries alike, so adapter positions map one to one
        // onto datas.
        return datas.size();
    }

    // Items carrying a title are section headers (type 0), the rest are entries (type 1)
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getTitle() != null ? 0 : 1;
    }


    /**
     * Header row that shows the item's title as the section label.
     */
    class HeaderViewHolder extends BaseViewHolder<SchoolBusSearchDto.AmOnBusBean> {

        @InjectView(R.id.late_time)
        TextView late_time;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(SchoolBusSearchDto.AmOnBusBean object, int position) {
            late_time.setText(object.getTitle());
        }
    }

    /**
     * Entry row that shows the avatar image, the student name and the action time.
     */
    class BottomViewHolder extends BaseViewHolder<SchoolBusSearchDto.AmOnBusBean> {

        @InjectView(R.id.avatar)
        CircleImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        /**
         * Named time but bound to the class_name view, and build puts the action time in it.
         */
        @InjectView(R.id.class_name)
        TextView time;
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(SchoolBusSearchDto.AmOnBusBean object, int position) {
            GlideUtil.loadPicture(object.getAvatar(),avatar);
            name.setText(object.getStudname());
            time.setText(object.getActionTime());
        }
    }
}
