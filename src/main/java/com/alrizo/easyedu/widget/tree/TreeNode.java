/*
 * Serializable data row for the tree lists. The adapters read depth for indenting and isFold to
 * choose the folder or contact layout, and they fill parentTreeNode when a folder expands.
 */
package com.alrizo.easyedu.widget.tree;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the flat trees (contacts, recipients, groups, app installs). A fold (isFold) is a
 * folder whose childs are null until loaded; the adapters insert the childs after it when it opens.
 */
public class TreeNode implements Serializable {
    public String name, avatar, uid, id, hxId, loginNo, rolesName, stuId, classId, targetId, dataId, phone;
    /**
     * Group rows (type 2) show the first entry.
     */
    public String[] avatars = new String[4];
    public int depth, targetType;
    /** -1 friend, 0 teacher, 1 parent, 2 group. */
    public int type;
    public boolean isFold, isExpand, isCheck, isInstall;
    public List<TreeNode> childs;
    public TreeNode parentTreeNode;
}
