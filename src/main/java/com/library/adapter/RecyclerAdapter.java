/*
 * Single-layout RecyclerView adapter. onCreateViewHolder inflates itemLayoutId and asks the
 * subclass's holder method for the ViewHolder. Binding hands each item and the full list to build,
 * and an optional listener receives row taps.
 */
package com.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.listener.OnItemListener;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> datas;
    /**
     * Null until the first onCreateViewHolder, which takes it from the parent.
     */
    protected Context context;
    private int itemLayoutId;
    private OnItemListener listener;

    public RecyclerAdapter(List<T> datas, int itemLayoutId) {
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract BaseViewHolder holder(View itemView, int viewType);

    public void setOnItemClickListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return holder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.build(datas.get(position), position, datas);
        // A new listener is set on each bind, and it reports the position the row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it later still takes effect.
                if (listener != null) {
                    listener.onItem(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
