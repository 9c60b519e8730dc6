/*
 * ViewHolder base that injects its views once, at construction. Adapters call the three-argument
 * build, which by default drops the list and calls the two-argument one.
 */
package com.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView 的 ViewHolder，构造时注入控件
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public abstract void build(T object, int position);

    /** 需要整个列表时覆盖这个 */
    public void build(T object, int position, List<T> datas) {
        build(object, position);
    }
}
