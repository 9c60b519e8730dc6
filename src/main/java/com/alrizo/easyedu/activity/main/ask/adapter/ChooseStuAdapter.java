package com.alrizo.easyedu.activity.main.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.usercenter.adapter.GroupShowAdapter;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.List;

/**
 * Class folders and their students as GroupShowAdapter shows them, each row with a check box:
 * checking a class checks all its students. checkNodes holds the checked students only.
 */
public class ChooseStuAdapter extends GroupShowAdapter {
    private List<TreeNode> treeNodeList;

    public ChooseStuAdapter(List<TreeNode> treeNodes, Context context) {
        super(treeNodes, context);
        this.treeNodeList = treeNodes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TreeNode node = treeNodeList.get(position);
        CheckBox checkbox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setChecked(node.isCheck);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                node.isCheck = ((CheckBox) v).isChecked();
                if (node.isFold) {
                    checkChooseAllByParentNode(node);
                } else {
                    checkChooseAllByChildNode(node);
                }
                notifyDataSetChanged();
            }
        });
    }
}
