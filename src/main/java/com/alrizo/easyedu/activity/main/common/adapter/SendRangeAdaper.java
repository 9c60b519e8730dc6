/*
 * Adds a visible checkbox to each row that GroupShowAdapter draws and writes clicks back into the
 * TreeNode, leaving the parent and child bookkeeping to GroupShowAdapter's check helpers.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.usercenter.adapter.GroupShowAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.List;

/**
 * GroupShowAdapter's tree with a checkbox on every row: checking a fold checks its whole subtree,
 * and checkNodes holds the checked leaves.
 */
public class SendRangeAdaper extends GroupShowAdapter {
    private List<TreeNode> treeNodeList;

    public SendRangeAdaper(List<TreeNode> treeNodes, Context context) {
        super(treeNodes, context);
        // Kept so that position can index the same list GroupShowAdapter draws from; the rows must
        // follow this list's order.
        this.treeNodeList = treeNodes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TreeNode node = treeNodeList.get(position);
        CheckBox checkbox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
        // Holders are reused, so the visibility and the checked state are set from node.isCheck on
        // every bind.
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setChecked(node.isCheck);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                node.isCheck = ((CheckBox) v).isChecked();
                if (node.isFold) {
                    checkChooseAllByParentNode(node);
                }
                // Runs for every node, fold or leaf, after the fold's own pass;
                // notifyDataSetChanged then redraws all rows so that changed parents and children
                // show their new state.
                checkChooseAllByChildNode(node);
                notifyDataSetChanged();
            }
        });
    }
}
