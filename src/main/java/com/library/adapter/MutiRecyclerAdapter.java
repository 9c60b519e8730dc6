/*
 * RecyclerView adapter base that leaves onCreateViewHolder and the view types to subclasses. It
 * binds each row by passing its item, its position and the whole list to the holder's build.
 */
package com.library.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 多种布局的 RecyclerView 适配器：子类按 viewType 创建 ViewHolder
 */
public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> datas;

    public MutiRecyclerAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.build(datas.get(position), position, datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
