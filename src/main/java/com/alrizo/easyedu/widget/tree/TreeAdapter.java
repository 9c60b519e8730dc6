/*
 * Lists contact nodes in a RecyclerView as plain rows, without folders or indentation, and reports
 * taps by position. Every row uses the contact layout, so there is a single view type, and the
 * list is shown as given with no expand or collapse.
 */
package com.alrizo.easyedu.widget.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.listener.OnItemListener;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;

import java.util.List;

/**
 * 平铺的联系人列表（搜索结果）：点一行回调它的下标
 */
public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in, so changes the caller makes show once the caller notifies the adapter.
     */
    private final List<TreeNode> treeNodeList;
    private final Context context;
    private OnItemListener onChildItemListener;

    public TreeAdapter(List<TreeNode> treeNodeList, Context context) {
        this.treeNodeList = treeNodeList;
        this.context = context;
    }

    public void setOnChildItemListener(OnItemListener l) {
        onChildItemListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the views are
        // found again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_child_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = treeNodeList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(node.name);
        TextView remark = (TextView) holder.itemView.findViewById(R.id.remark);
        remark.setText(node.rolesName);
        // Hides the role line when rolesName is empty.
        remark.setVisibility(CheckUtil.isNull(node.rolesName) ? View.GONE : View.VISIBLE);
        // Uses only avatar, even for group rows, unlike the tree list.
        GlideUtil.loadPicture(node.avatar, (ImageView) holder.itemView.findViewById(R.id.avatar), R.drawable.ease_default_avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index stays current if rows moved
                // since binding.
                if (onChildItemListener != null) onChildItemListener.onItem(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return treeNodeList.size();
    }
}
