package com.alrizo.easyedu.widget.tree;

import java.io.Serializable;
import java.util.List;

/**
 * 树的一个节点：通讯录、发送范围、选择学生。Lists of nodes go into Intents as Serializable extras.
 */
public class TreeNode implements Serializable {
    public String name, avatar, uid, id, hxId, loginNo, rolesName, stuId, classId, targetId, dataId, phone;
    public String[] avatars = new String[4];
    /** -1 好友, 0 教师, 1 家长, 2 群 */
    public int depth, type, targetType;
    public boolean isFold, isExpand, isCheck, isInstall;
    /** null: 子节点还没加载 */
    public List<TreeNode> childs;
    public TreeNode parentTreeNode;
}
