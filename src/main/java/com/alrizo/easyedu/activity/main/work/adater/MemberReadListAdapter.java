package com.alrizo.easyedu.activity.main.work.adater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.HomeWorkUnreadDto;

import java.util.List;

public class MemberReadListAdapter extends MBaseAdapter<HomeWorkUnreadDto.ReadUsersBean> {

  /**
   * @param context      context
   * @param data         数据集合
   * @param resourceId   layoutId
   */
  public MemberReadListAdapter(Context context, List<HomeWorkUnreadDto.ReadUsersBean> data,
                           int resourceId) {
    super(context, data, R.layout.item_member_layout);
  }

  @Override protected void newView(View convertView, int position) {
    convertView.setTag(new ViewHolder(convertView));
  }

  @Override protected void holderView(View convertView, HomeWorkUnreadDto.ReadUsersBean itemObject, int position) {
    ViewHolder holder = (ViewHolder) convertView.getTag();
    GlideUtil.loadPicture(itemObject.getAvatar(),holder.photo);
    holder.check.setVisibility(View.GONE);
    holder.name.setText(itemObject.getName());
  }

  static class ViewHolder {
    @InjectView(R.id.photo) CircleImageView photo;
    @InjectView(R.id.check) ImageView check;
    @InjectView(R.id.name) TextView name;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
