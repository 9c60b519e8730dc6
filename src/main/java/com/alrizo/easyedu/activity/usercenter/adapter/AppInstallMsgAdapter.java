/*
 * Shows a tree of TreeNode objects as one flat RecyclerView list: fold nodes become group rows,
 * and all other nodes become child rows that carry an install status. Tapping a group row expands
 * it by inserting its children right after it, or collapses it by recursively removing its
 * descendants, and then refreshes every row. These edits are made in place on the list passed to
 * the constructor. A child row without the install flag shows a send button that opens an SMS
 * composer through the hosting activity. Each row's indentation comes from its node's depth.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.List;

public class AppInstallMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TreeNode> treeNodeList;
    private Context context;
    BasicActivity activity;



    public AppInstallMsgAdapter(List<TreeNode> treeNodes, Context context) {
        this.treeNodeList = treeNodes;
        this.context = context;
        // The cast requires the context to be a BasicActivity; any other context throws
        // ClassCastException here.
        activity = (BasicActivity) context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType gives view type 0 for non-fold nodes, which inflates the child layout; 1
        // inflates the group layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_layout, parent, false);
            holder = new ChildViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fold_layout, parent, false);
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
            childViewHolder.name.setText(treeNodeList.get(position).name);
            GlideUtil.loadPicture(treeNodeList.get(position).avatar, childViewHolder.avatar);
            LogUtil.e("图片链接", treeNodeList.get(position).name + "," + treeNodeList.get(position).avatar);
            childViewHolder.checkbox.setTag(node);
            ViewGroup.LayoutParams params = childViewHolder.divider.getLayoutParams();
            // The indent is one px16dp dimension per tree level, so a node at depth 2 gets a
            // divider twice that dimension wide and depth 0 gets none.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            childViewHolder.divider.setLayoutParams(params);
            // Installed nodes show a selected circle in place of the button; the others get a
            // button whose listener captures this node, so the message goes to its loginNo.
            if (node.isInstall) {
                childViewHolder.checkbox.setVisibility(View.VISIBLE);
                childViewHolder.btnSend.setVisibility(View.GONE);
                childViewHolder.checkbox.setBackgroundResource(R.drawable.img_yuan_pre);
            } else {
                childViewHolder.checkbox.setVisibility(View.GONE);
                childViewHolder.btnSend.setVisibility(View.VISIBLE);
                childViewHolder.btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendTipMsg(node.loginNo, "请安装易教育");

                    }
                });
            }

        } else {
            final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ViewGroup.LayoutParams params = groupViewHolder.divider.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            groupViewHolder.divider.setLayoutParams(params);
            groupViewHolder.name.setText(treeNodeList.get(position).name);

            groupViewHolder.checkbox.setTag(node);
            groupViewHolder.checkbox.setVisibility(View.GONE);
            groupViewHolder.checkbox.setChecked(node.isCheck);
            groupViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeNode node = (TreeNode) v.getTag();
                    node.isCheck = ((CheckBox) v).isChecked();
                }
            });

            // The listener toggles isExpand after changing the list, so the arrow icon chosen
            // below reflects the new state on the rebind that notifyDataSetChanged triggers.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.isExpand) {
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



    @Override
    public int getItemViewType(int position) {
        // Returns 1 for fold nodes and 0 otherwise, matching the branches in onCreateViewHolder
        // and onBindViewHolder.
        return treeNodeList.get(position).isFold ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return treeNodeList.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.btn_send)
        Button btnSend;

        public ChildViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            btnSend = (Button) itemView.findViewById(R.id.btn_send);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.checkbox)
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
     * Inserts node's direct children just after position and sets each child's parentTreeNode.
     * Each child that is a fold already marked expanded is expanded again at its new index, so its
     * own descendants follow it. Example: expanding position 2 with three children puts them at 3,
     * 4 and 5; if the child at 4 was expanded with two children, those land at 5 and 6 and push
     * the third child to 7. Null or empty childs change nothing but still refresh.
     */
    private void expandList(int position, TreeNode node) {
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

    /**
     * Removes descendants depth first and skips any that are not in the list, such as children of
     * a sub-fold that was already closed. Nested isExpand flags are left as they are, so reopening
     * the parent lets expandList restore those subtrees; the click handler above refreshes the
     * view afterwards.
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
     * Builds an smsto URI addressed to number and adds the sms_body extra to prefill the text,
     * then starts it from the activity cast in the constructor.
     */
    private void sendTipMsg(String number, String message) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra("sms_body", message);
        activity.startActivity(sendIntent);
    }

}
