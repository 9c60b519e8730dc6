/*
 * Shows a tree of folders and contacts as a flat list that is edited in place. treeNodeList holds
 * only the visible rows in display order, each with a depth. Tapping a folder inserts its childs
 * after it (expand) or removes the deeper rows that follow it (collapse), and then every row is
 * refreshed. Contact taps and long presses hand back the row's index in that same list, so callers
 * read the node from the list they passed in.
 */
package com.alrizo.easyedu.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.listener.OnItemListener;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;

import java.util.List;

/**
 * 通讯录树（ListView，可带表头）：点文件夹展开或收起，点联系人回调 treeNodeList 里的下标
 */
public class ListViewTreeAdapter extends BaseAdapter {
    /**
     * Shared with the caller and changed by expand and collapse, so it must be a mutable list.
     */
    private final List<TreeNode> treeNodeList;
    private final Context context;
    private OnItemListener onChildItemListener;
    private OnChildLongClickListener childLongClickListener;

    public interface OnChildLongClickListener {
        void onChildLongClick(int position);
    }

    public ListViewTreeAdapter(List<TreeNode> treeNodeList, Context context) {
        this.treeNodeList = treeNodeList;
        this.context = context;
    }

    public void setOnChildItemListener(OnItemListener l) {
        onChildItemListener = l;
    }

    public void setChildLongClickListener(OnChildLongClickListener l) {
        childLongClickListener = l;
    }

    @Override
    public int getCount() {
        return treeNodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return treeNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Folder rows and contact rows use different layouts, so the type keeps ListView from
        // reusing a folder's view for a contact row.
        return treeNodeList.get(position).isFold ? 1 : 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final TreeNode node = treeNodeList.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(node.isFold ? R.layout.item_fold_layout : R.layout.item_child_layout, parent, false);
        }
        View divider = view.findViewById(R.id.divider);
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        // Indents 16dp per level below the top: depth 1 gets width 0, and depth 3 gets twice
        // px16dp.
        params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * (node.depth - 1);
        divider.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.name)).setText(node.name);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        if (node.isFold) {
            avatar.setImageResource(node.isExpand ? R.drawable.img_xia : R.drawable.img_shouqi);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is this row's current index. It stays valid because every list
                    // change is followed by notifyDataSetChanged, which rebinds all rows.
                    if (node.isExpand) collapse(position, node);
                    else expand(position, node);
                    notifyDataSetChanged();
                }
            });
            view.setOnLongClickListener(null);
        } else {
            // Group rows (type 2) show the first entry of avatars; other rows show avatar.
            GlideUtil.loadPicture(node.type == 2 ? node.avatars[0] : node.avatar, avatar, R.drawable.ease_default_avatar);
            TextView remark = (TextView) view.findViewById(R.id.remark);
            remark.setText(node.rolesName);
            remark.setVisibility(CheckUtil.isNull(node.rolesName) ? View.GONE : View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildItemListener != null) onChildItemListener.onItem(v, position);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (childLongClickListener != null) childLongClickListener.onChildLongClick(position);
                    // Returning true consumes the press, so no click follows the long press.
                    return true;
                }
            });
        }
        return view;
    }

    private void expand(int position, TreeNode node) {
        node.isExpand = true;
        // A folder whose childs are not loaded still becomes expanded but adds no rows.
        if (node.childs == null) return;
        treeNodeList.addAll(position + 1, node.childs);
        for (TreeNode child : node.childs) child.parentTreeNode = node;
        // Example: a folder at index 2 with childs A and B puts A at 3 and B at 4. If A is an
        // expanded folder, its childs go in after A and B moves down, which is why each index is
        // looked up again. Children stay expanded through a collapse, so reopening a folder
        // restores its open subfolders.
        for (TreeNode child : node.childs)
            if (child.isFold && child.isExpand) expand(treeNodeList.indexOf(child), child);
    }

    /** 去掉它下面比它深的行 */
    private void collapse(int position, TreeNode node) {
        node.isExpand = false;
        // Removes the run of following rows that are deeper than this one. Example: a depth-1
        // folder followed by depths 2, 3, 2, 1 loses three rows and stops at the next depth-1 row.
        // Descendants keep their isExpand.
        while (position + 1 < treeNodeList.size() && treeNodeList.get(position + 1).depth > node.depth)
            treeNodeList.remove(position + 1);
    }
}
