/*
 * Feeds members to an adapter view and adds up to two action tiles after the users: an add tile
 * while visibleAdd is set, which is the default, and a delete tile while visibleDelete is set.
 * getCount counts those tiles, and holderView picks what to draw by comparing the position with
 * data.size(). Row views are inflated once, tagged with a ViewHolder, and reused. The delete flag
 * is only stored and read back here.
 */
package com.alrizo.easyedu.activity.chat.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.UserInfo;

import java.util.List;

public class MemberEditAdapter extends BaseAdapter {
    private List<UserInfo> data;
    private Context context;
    private boolean delete;
    private boolean visibleDelete = false;
    private boolean visibleAdd = true;


    public MemberEditAdapter(Context context, List<UserInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * With 3 users and both tiles shown, this returns 5: positions 0 to 2 are users, 3 is the add
     * tile and 4 is the delete tile.
     */
    @Override
    public int getCount() {
        int count= data.size();
        if (visibleAdd){
            count++;
        }
        if (visibleDelete){
            count+=1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Only user positions below data.size() are in the list, so tile positions cannot be
        // looked up here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_layout, null, false);
            newView(convertView);
        }
        holderView(position, convertView);
        return convertView;
    }


    protected void newView(View view) {
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
    }

    protected void holderView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The add tile takes the first slot after the users; with add hidden, that slot falls to
        // the delete branch instead.
        if (position==data.size()&&visibleAdd){
            holder.photo.setImageResource(R.drawable.img_addpeople);
            holder.check.setVisibility(View.GONE);
            holder.name.setVisibility(View.INVISIBLE);
        }else if (position >= data.size()) { // the delete tile, last of all
            holder.photo.setImageResource(R.drawable.img_x);
            holder.check.setVisibility(View.GONE);
            holder.name.setVisibility(View.INVISIBLE);
        } else {
            // name is made visible again because a reused tile view may have left it INVISIBLE.
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(data.get(position).name);
            GlideUtil.loadPicture(data.get(position).avatar,holder.photo,R.drawable.default_header);
        }
    }

    /**
     * Redraws every row after the change, though drawing here never reads the flag; only getDelete
     * returns it.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
        this.notifyDataSetChanged();
    }

    /**
     * Neither this setter nor visibleDelete calls notifyDataSetChanged, so the new count shows
     * only after the next refresh.
     */
    public void visibleAdd(boolean value){
        this.visibleAdd=value;
    }

    public void visibleDelete(boolean delete){
        this.visibleDelete=delete;
    }

    public boolean getDelete(){
        return delete;
    }

    class ViewHolder {
        @InjectView(R.id.photo)
        CircleImageView photo;
        @InjectView(R.id.check)
        ImageView check;
        @InjectView(R.id.name)
        TextView name;

        /**
         * inject fills photo, check and name from the row view through
         * MemberEditAdapter$ViewHolder$$ViewInjector.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(ViewHolder.this, view);
        }
    }
}
