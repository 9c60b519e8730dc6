/*
 * Lists StuListBean records in a RecyclerView, split into date header rows and record rows.
 * getItemViewType decides the row kind by whether an item has a date. onCreateViewHolder turns
 * that number into the matching layout and holder, and build fills the row from the item. The type
 * passed to the constructor is kept and read by every record row to choose the wording of its
 * message.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.MutiRecyclerAdapter;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.SchoolBusUserRecordDto;

import java.util.List;

public class SchoolBusUserAdapter extends MutiRecyclerAdapter<SchoolBusUserRecordDto.StuListBean> {
    /**
     * Chooses the record message: 0 means a card swipe and any other value means boarding the bus.
     * It is read in ViewHolder.build, not by the adapter itself.
     */
    int type;

    /**
     * The list is untyped here, but its elements must be SchoolBusUserRecordDto.StuListBean, since
     * every row reads them as such.
     */
    public SchoolBusUserAdapter(List datas, int type) {
        super(datas);
        this.type = type;
    }

    // Items carrying a date are day headers (type 0), the rest are records (type 1)
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getDateTime() != null ? 0 : 1;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        // Only 0 selects the date header. Every other value falls through to the record layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_attend_list_head, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_attend_list, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Date header row that shows the item's date text.
     */
    class HeaderViewHolder extends BaseViewHolder<SchoolBusUserRecordDto.StuListBean>{

        @InjectView(R.id.time)
        TextView time;
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(SchoolBusUserRecordDto.StuListBean object, int position) {
            time.setText(object.getDateTime());
        }
    }


    /**
     * Record row with an avatar, a photo, and a sentence built from the student name and the
     * action time.
     */
    class ViewHolder extends BaseViewHolder<SchoolBusUserRecordDto.StuListBean> {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(SchoolBusUserRecordDto.StuListBean object, int position) {
            // The layout's own time view is hidden in record rows, and the time appears only
            // inside the message text.
            time.setVisibility(View.GONE);
            GlideUtil.loadPicture(object.getAvatar(), avatar);
            GlideUtil.loadPicture(object.getPhoto(), image);
            if (type == 0) {
                // Reads "Hello parent, <name> swiped the card at <time>". For example, name X and
                // time 07:30 give 家长您好，X同学于07:30刷卡.
                content.setText("家长您好，" + object.getStudname() + "同学于" + object.getActionTime() + "刷卡");
            } else {
                // Same sentence, but ending in boarding the bus (上车) instead of swiping the card.
                content.setText("家长您好，" + object.getStudname() + "同学于" + object.getActionTime() + "上车");
            }
        }
    }
}
