/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list, with fold nodes as group rows and
 * all other nodes as child rows indented by depth. Tapping a group expands or collapses it by
 * editing the caller's list in place, and tapping a child reports it through the optional
 * OnCallBack. The public checkNodes list tracks checked leaf nodes. checkChooseAllByParentNode
 * pushes a group's check state down its subtree, and checkChooseAllByChildNode pulls it up through
 * the parentTreeNode links that expandList sets. Both methods add leaves to checkNodes or remove
 * them so the list matches.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class GroupShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TreeNode> treeNodeList;
    private Context context;
    /**
     * Holds only non-fold nodes whose isCheck is true, each at most once; the two checkChooseAll
     * methods keep it in step.
     */
    public List<TreeNode> checkNodes = new ArrayList<>();

    public GroupShowAdapter(List<TreeNode> treeNodes, Context context) {
        this.treeNodeList = treeNodes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_layout, null);
            holder = new ChildViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fold_layout, null);
            holder = new GroupViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        final TreeNode node = treeNodeList.get(position);
        if (viewType == 0) {
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            // Child rows change nothing here; the click is reported only when a callback is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCallBack!=null){
                        onCallBack.onChildItemClick(node);
                    }
                }
            });
            childViewHolder.name.setText(treeNodeList.get(position).name);
            GlideUtil.loadPicture(treeNodeList.get(position).avatar, childViewHolder.avatar,
                    R.drawable.ease_default_avatar);
            ViewGroup.LayoutParams params = childViewHolder.divider.getLayoutParams();
            // One px16dp dimension of indent per level; for example, depth 3 yields three times
            // that width.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            childViewHolder.divider.setLayoutParams(params);
        } else {
            final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ViewGroup.LayoutParams params = groupViewHolder.divider.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            groupViewHolder.divider.setLayoutParams(params);
            groupViewHolder.name.setText(treeNodeList.get(position).name);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onParentItemClick fires only when a group is opened, before its children are
                    // inserted, and not when it is closed.
                    if (!node.isExpand) {
                        if(onCallBack!=null){
                            onCallBack.onParentItemClick(node);
                        }
                        expandList(position, node);
                        node.isExpand = true;
                    } else {
                        collapseList(node);
                        node.isExpand = false;
                    }
                    notifyDataSetChanged();
                }
            });
            if (node.isExpand) {
                groupViewHolder.avatar.setImageResource(R.drawable.img_xia);
            } else {
                groupViewHolder.avatar.setImageResource(R.drawable.img_shouqi);
            }
        }
    }

    /**
     * Inserts the direct children after position, sets their parentTreeNode, and recurses at the
     * new index of each child that is a fold still marked expanded. For example, expanding
     * position 0 with children A and B, where A is expanded with one child, yields A at 1, its
     * child at 2 and B at 3.
     */
    public void expandList(int position, TreeNode node) {

        int tempPosition = position + 1;

        if (node.childs != null && node.childs.size() > 0) {
            treeNodeList.addAll(tempPosition, node.childs);
            for (TreeNode nodeItem : node.childs) {
                nodeItem.parentTreeNode = node;
                if (nodeItem.isFold && nodeItem.isExpand) {
                    expandList(treeNodeList.indexOf(nodeItem), nodeItem);
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 selects the group layout and 0 the child layout.
        return treeNodeList.get(position).isFold ? 1 : 0;
    }
    @Override
    public int getItemCount() {
        return treeNodeList.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView avatar;
        TextView name;
        TextView remark;
        CheckBox checkbox;

        public ChildViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            remark = (TextView) itemView.findViewById(R.id.remark);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView avatar;
        TextView name;
        CheckBox checkbox;

        public GroupViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * 根据子节点的选中状态向上更新父节点，并同步选中列表
     */
    public void checkChooseAllByChildNode(TreeNode childNode) {

        // Marks a fold parent checked, then unchecks it if any child is unchecked, so it ends
        // checked only when all of its children are. Along the way, leaf siblings are added to or
        // removed from checkNodes. Example: with child A checked and child B unchecked, the parent
        // ends unchecked, A is in checkNodes and B is out. The method then repeats one level up
        // and refreshes once it reaches the top; a node without a parent changes nothing.
        // parentNode.childs must be non-null.
        TreeNode parentNode = childNode.parentTreeNode;
        if (parentNode != null) {// 自身不是根节点时

            if (parentNode.isFold) {
                parentNode.isCheck = true;//勾选
            }

            for (TreeNode node : parentNode.childs) {
                if (!node.isCheck && parentNode.isFold) { // 孩子节点没被选中，父节点一并取消
                    parentNode.isCheck = false;
                }
                if (!node.isFold) {
                    if (node.isCheck && !checkNodes.contains(node)) {
                        checkNodes.add(node);
                    } else if (!node.isCheck && checkNodes.contains(node)) {
                        checkNodes.remove(node);
                    }
                }
            }

            if (parentNode.parentTreeNode == null) { //根节点，刷新
                notifyDataSetChanged();
            } else {
                checkChooseAllByChildNode(parentNode); // 递归更新父节点选中状态
            }
        }
    }

    /**
     * 点击 选中父节点， 该子树所有节点全选 或 全部取消
     *
     * @param parentTreeNode
     */
    public void checkChooseAllByParentNode(TreeNode parentTreeNode) {
        // Copies the parent's isCheck onto every child and recursively onto each child's subtree,
        // moving leaves into or out of checkNodes to match; set parentTreeNode.isCheck before
        // calling. A refresh is requested for each child whose childs is null, so a subtree that
        // ends only in empty lists requests none.
        if (parentTreeNode.childs != null) {
            for (TreeNode node : parentTreeNode.childs) {
                node.isCheck = parentTreeNode.isCheck;
                if (!node.isFold) {
                    if (node.isCheck && !checkNodes.contains(node)) {
                        checkNodes.add(node);
                    } else if (!node.isCheck && checkNodes.contains(node)) {
                        checkNodes.remove(node);
                    }
                }
                if (node.childs != null) {
                    checkChooseAllByParentNode(node); // 递归更新子树选中状态
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Removes descendants depth first and skips nodes absent from the list. Nested isExpand flags
     * stay set, so a later expandList reopens those subtrees; the refresh is left to the click
     * handler.
     */
    public void collapseList(TreeNode foldNode) {
        if (foldNode.childs != null) {
            for (TreeNode node : foldNode.childs) {
                collapseList(node); // 递归删除孩子节点折叠起来的子节点
                if (treeNodeList.contains(node)) {
                    treeNodeList.remove(node);
                }
            }
        }
    }

    /**
     * Null until setOnCallBack is called; every use is null-checked, so clicks still work without
     * a listener.
     */
    OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void onParentItemClick(TreeNode node);

        void onChildItemClick(TreeNode node);
    }


}
