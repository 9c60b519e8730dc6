package com.alrizo.easyedu.activity.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.ImageSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照适配器
 *
 */
public class ImageSelectAdapter extends MBaseAdapter<ImageSelect> {

    private int itemWidth;
    /**
     * Collects the ext of every deleted remote photo; this adapter only adds to it.
     */
    public List<String> mCarPhotoIdsOfDeleted;

    public ImageSelectAdapter(Context context, List<ImageSelect> data, int screenWidth) {
        super(context, data, R.layout.item_image_select);
        // Three columns after subtracting six item_image_dimen from the screen width, e.g. (1080 −
        // 6 × 10) / 3 = 340 pixels.
        itemWidth = (int) ((screenWidth - context.getResources().getDimension(R.dimen.item_image_dimen) * 6) / 3);
        mCarPhotoIdsOfDeleted = new ArrayList<>();
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.imgView = (ImageView) convertView.findViewById(R.id.icon);
        holder.addView = (ImageView) convertView.findViewById(R.id.add);
        // The add tile and the photo get the same square size, so both kinds of cell line up in
        // the grid.
        holder.imgView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        holder.addView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        holder.delImage = (ImageView) convertView.findViewById(R.id.delete_image);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, ImageSelect itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final ImageSelect dto = itemObject;
        if ("add".equals(dto.url)) {//添加
            holder.addView.setVisibility(View.VISIBLE);
            holder.imgView.setVisibility(View.GONE);
            holder.delImage.setVisibility(View.GONE);
        } else {//照片
            holder.addView.setVisibility(View.GONE);
            holder.imgView.setVisibility(View.VISIBLE);
            holder.delImage.setVisibility(View.VISIBLE);
            if(dto.isLocal){
                GlideUtil.loadPicture("file:///"+dto.url, holder.imgView);
            }else{
                GlideUtil.loadPicture(dto.url, holder.imgView);
            }
            holder.delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this row was bound, then redraws every
                    // row.
                    ImageSelectAdapter.this.data.remove(position);
                    ImageSelectAdapter.this.notifyDataSetChanged();
                    if(!dto.isLocal){
                        mCarPhotoIdsOfDeleted.add(dto.ext);
                    }
                }
            });
        }
    }

    class ViewHolder {
        ImageView addView;
        ImageView imgView;
        ImageView delImage;
    }
}
