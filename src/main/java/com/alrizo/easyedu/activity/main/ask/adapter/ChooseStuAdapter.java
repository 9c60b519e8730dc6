/*
 * Passes the tree nodes and context straight to SendRangeAdaper and adds nothing, so choosing
 * students behaves exactly like the send-range tree.
 */
package com.alrizo.easyedu.activity.main.ask.adapter;

import android.content.Context;

import com.alrizo.easyedu.activity.main.common.adapter.SendRangeAdaper;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.List;

/**
 * Class folders and their students, each row with a check box:
 * checking a class checks all its students. checkNodes holds the checked students only.
 */
public class ChooseStuAdapter extends SendRangeAdaper {

    public ChooseStuAdapter(List<TreeNode> treeNodes, Context context) {
        super(treeNodes, context);
    }
}
