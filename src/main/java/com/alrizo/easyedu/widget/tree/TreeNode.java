package com.alrizo.easyedu.widget.tree;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a flattened tree: a folder (isFold) with its childs, or a leaf. Lists of nodes are
 * handed on as Serializable extras.
 */
public class TreeNode implements Serializable {
    public String name;
    public String avatar;
    public String stuId;
    /**
     * Indent level of the row.
     */
    public int depth;
    public boolean isFold;
    public boolean isExpand;
    public boolean isCheck;
    /**
     * null until the children are loaded.
     */
    public List<TreeNode> childs;
    public TreeNode parentTreeNode;
}
