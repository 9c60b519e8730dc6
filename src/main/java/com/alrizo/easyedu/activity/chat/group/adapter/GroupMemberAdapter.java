/*
 * Shows group members in a RecyclerAdapter list, one row per GroupDetailDto.UsersEntity with an
 * avatar picture and a name. The constructor passes the list and the item_group_member layout to
 * the base class. holder wraps each row view in a ViewHolder, and build fills that holder from one
 * entity.
 */
package com.alrizo.easyedu.activity.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.GroupDetailDto;

import java.util.List;

// 群成员
public class GroupMemberAdapter extends RecyclerAdapter<GroupDetailDto.UsersEntity> {
    public GroupMemberAdapter(List<GroupDetailDto.UsersEntity> datas) {
        super(datas, R.layout.item_group_member);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * The avatar and name fields are filled by GroupMemberAdapter$ViewHolder$$ViewInjector, so
     * their ids must match the row layout.
     */
    class ViewHolder extends BaseViewHolder<GroupDetailDto.UsersEntity> {
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(GroupDetailDto.UsersEntity object, int position) {
            // A null entity skips both updates, so the row keeps whatever its views already show.
            if (object != null) {
                // default_header is passed as the default image for the avatar.
                GlideUtil.loadPicture(object.getAvatar(), avatar,R.drawable.default_header);
                name.setText(object.getName());
            }
        }
    }
}
