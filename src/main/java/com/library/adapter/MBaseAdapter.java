/*
 * ListView and GridView adapter base over a shared list. getView inflates itemLayoutId only when
 * there is no view to reuse and calls newView once for that fresh view; holderView runs on every
 * bind. So per-view setup belongs in newView and per-item data in holderView.
 */
package com.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.library.activity.BasicActivity;

import java.util.List;

/**
 * ListView / GridView 的适配器：newView 建 holder，holderView 绑数据
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected BasicActivity context;
    protected List<T> data;
    private int itemLayoutId;

    public MBaseAdapter(Context context, List<T> data, int itemLayoutId) {
        // The context must be a BasicActivity, or this cast throws ClassCastException.
        this.context = (BasicActivity) context;
        this.data = data;
        this.itemLayoutId = itemLayoutId;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract void newView(View convertView, int position);

    protected abstract void holderView(View convertView, T itemObject, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            newView(convertView, position);
        }
        // Runs for both new and reused views, so it must set every field to avoid leftovers from
        // an earlier item.
        holderView(convertView, data.get(position), position);
        return convertView;
    }
}
