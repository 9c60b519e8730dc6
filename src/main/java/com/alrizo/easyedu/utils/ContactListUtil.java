/*
 * Turns a ContactListDto into a foldable tree of TreeNode rows for a contact list, with category
 * nodes at depth 1. Friends, teachers and groups sit under them as depth-2 leaves, while parents
 * nest as grade (2), class (3), student (4) and parent (5). Each public builder clears the
 * caller's list and refills it, so the caller owns and reuses that list. Category and branch names
 * end with a count of their direct children in parentheses. Leaves carry a type code: -1 for a
 * friend, 0 for a teacher, 1 for a parent and 2 for a group.
 */
package com.alrizo.easyedu.utils;

import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 转化contactListDto为Node
 */
public class ContactListUtil {

    /**
     * Adds up to four roots in a fixed order: friends, teachers, parents, groups. Any category
     * whose list is null is skipped, while an empty list still gets a root showing (0).
     */
    public static void createFoldAll(List<TreeNode> treeNodeList,ContactListDto dto)
    {
        // One local variable is reused for every root, but each branch assigns a fresh TreeNode
        // before adding it, so the roots are distinct objects.
        TreeNode root;
        treeNodeList.clear();
        if(dto.getRelation()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "我的好友(" + dto.getRelation().size() + ")";
            root.childs = createRelationChild(dto);
            treeNodeList.add(root);
        }

        if(dto.getTeachers()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "教师(" + dto.getTeachers().size() + ")";
            root.childs = createTeacherChild(dto);
            treeNodeList.add(root);
        }
        if(dto.getGrades()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            // This count is the number of grades, not of parents: two grades holding forty parents
            // show 家长(2).
            root.name = "家长(" + dto.getGrades().size() + ")";
            root.childs = createParentChild(dto);
            treeNodeList.add(root);
        }
        if(dto.getGroups()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "群组(" + dto.getGroups().size() + ")";
            root.childs = createGroupChild(dto);
            treeNodeList.add(root);
        }
    }

    /**
     * Works like createFoldAll but without the group root, so at most three roots appear.
     */
    public static void createFoldTeacherAndParent(List<TreeNode > treeNodeList, ContactListDto dto)
    {
        TreeNode root;
        treeNodeList.clear();
        if(dto.getRelation()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "我的好友(" + dto.getRelation().size() + ")";
            root.childs = createRelationChild(dto);
            treeNodeList.add(root);
        }

        if(dto.getTeachers()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "教师(" + dto.getTeachers().size() + ")";
            root.childs = createTeacherChild(dto);
            treeNodeList.add(root);
        }

        if(dto.getGrades()!=null) {
            root = new TreeNode();
            root.isFold = true;
            root.depth = 1;
            root.name = "家长(" + dto.getGrades().size() + ")";
            root.childs = createParentChild(dto);
            treeNodeList.add(root);
        }
    }

    /**
     * Builds only the teacher root. Unlike the builders above, it does not test for null, so
     * dto.getTeachers() must be non-null here.
     */
    public static void createFoldTeacher(List<TreeNode > treeNodeList, ContactListDto dto)
    {
        TreeNode root;
        treeNodeList.clear();

        root = new TreeNode();
        root.isFold = true;
        root.depth = 1;
        root.name = "教师(" + dto.getTeachers().size() + ")";
        root.childs = createTeacherChild(dto);
        treeNodeList.add(root);
    }


    /**
     * Builds only the parent root. dto.getGrades() must be non-null for the name to be built, even
     * though createParentChild itself tolerates null.
     */
    public static void createFoldParent(List<TreeNode > treeNodeList, ContactListDto dto)
    {
        TreeNode root;
        treeNodeList.clear();
        root = new TreeNode();
        root.isFold = true;
        root.depth = 1;
        root.name = "家长(" + dto.getGrades().size() + ")";
        root.childs = createParentChild(dto);
        treeNodeList.add(root);
    }

    /**
     * Creates one depth-2 leaf per group. Each group's theme list must be non-null. hxId is taken
     * from the first theme only and stays unset when a group has no themes.
     */
    private static List<TreeNode> createGroupChild(ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        for(int i=0;i<dto.getGroups().size();i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.isFold = false;
            treeNode.depth = 2;
            if(dto.getGroups().get(i).getThemes().size()>0)
            {
                treeNode.hxId=dto.getGroups().get(i).getThemes().get(0).getHxGroupId();
            }
            treeNode.uid = dto.getGroups().get(i).getUid();
            treeNode.id=dto.getGroups().get(i).getId();
            treeNode.name = dto.getGroups().get(i).getBanner();
            treeNode.loginNo = dto.getGroups().get(i).getLoginNos();

            // Fills avatar slots 0 to 3 with addresses built from the group id and the slot index,
            // so TreeNode.avatars needs at least four entries.
            for(int j=0;j<4;j++)
            {
                treeNode.avatars[j]="http://www.school-app.example:10080/constant/group/"+dto.getGroups().get(i).getId()+"/"+j+".jhtml";
            }

            treeNode.type = 2;
            treeNodeList.add(treeNode);
        }

        return  treeNodeList;
    }

    /**
     * Friends and teachers are copied field for field in the same way; they differ only in the
     * type code, -1 here and 0 in createTeacherChild.
     */
    private static List<TreeNode> createRelationChild(ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        for(int i=0;i<dto.getRelation().size();i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.isFold = false;
            treeNode.avatar=dto.getRelation().get(i).getAvatar();
            treeNode.uid = dto.getRelation().get(i).getId();
            treeNode.depth = 2;
            treeNode.name = dto.getRelation().get(i).getName();
            treeNode.rolesName = dto.getRelation().get(i).getRolesName();
            treeNode.loginNo = dto.getRelation().get(i).getLoginNo();
            treeNode.type = -1;
            treeNode.hxId=dto.getRelation().get(i).getHid();
            treeNodeList.add(treeNode);
        }

        return  treeNodeList;
    }

    private static List<TreeNode> createTeacherChild(ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        for(int i=0;i<dto.getTeachers().size();i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.isFold = false;
            treeNode.avatar=dto.getTeachers().get(i).getAvatar();
            treeNode.uid = dto.getTeachers().get(i).getId();
            treeNode.depth = 2;
            treeNode.name = dto.getTeachers().get(i).getName();
            treeNode.rolesName = dto.getTeachers().get(i).getRolesName();
            treeNode.loginNo = dto.getTeachers().get(i).getLoginNo();
            treeNode.type = 0;
            treeNode.hxId=dto.getTeachers().get(i).getHid();
            treeNodeList.add(treeNode);
        }

        return  treeNodeList;
    }

    /**
     * Grade level of the parent branch. Each grade becomes a depth-2 node whose children come from
     * createParentChild2. A grade with null classes is named alias(0) and has no children.
     */
    private static List<TreeNode> createParentChild(ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        if(dto.getGrades()!=null)
        {
            for(int i=0;i<dto.getGrades().size();i++)
            {
                TreeNode treeNode=new  TreeNode();
                // Grade, class and student nodes are branches marked isFold true; only the leaves
                // at depth 2 and depth 5 have isFold false.
                treeNode.isFold=true;
                treeNode.childs=createParentChild2(i,dto);
                treeNode.depth=2;

                if(dto.getGrades().get(i).getClasses()!=null) {
                    treeNode.name = dto.getGrades().get(i).getAlias() + "(" + dto.getGrades().get(i).getClasses().size() + ")";
                }
                else
                {
                    treeNode.name = dto.getGrades().get(i).getAlias() + "(" + 0 + ")";
                }
                treeNodeList.add(treeNode);
            }
        }

        return treeNodeList;
    }

    /**
     * Class level for grade index i. Each class becomes a depth-3 node named alias(student count),
     * so a class with 30 students reads alias(30). The indices are looked up again from dto rather
     * than passing the class object.
     */
    private static List<TreeNode> createParentChild2(int i,ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        if(dto.getGrades().get(i).getClasses()!=null)
        {
            for(int j=0;j<dto.getGrades().get(i).getClasses().size();j++)
            {
                TreeNode treeNode=new TreeNode();
                treeNode.isFold=true;
                treeNode.depth=3;
                if(dto.getGrades().get(i).getClasses().get(j).getStudents()!=null) {
                    treeNode.name = dto.getGrades().get(i).getClasses().get(j).getAlias() + "(" + dto.getGrades().get(i).getClasses().get(j).getStudents().size() + ")";
                }else
                {
                    treeNode.name = dto.getGrades().get(i).getClasses().get(j).getAlias() + "(" + 0 + ")";
                }
                treeNode.childs=createParentChild3(i,j,dto);
                treeNodeList.add(treeNode);

            }
        }
        return  treeNodeList;
    }

    /**
     * Student level for grade i and class j. Each student becomes a depth-4 node named after the
     * student with the parent count, carrying the student's avatar. No uid, type or hxId is set on
     * these nodes.
     */
    private static List<TreeNode> createParentChild3(int i,int j, ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        if(dto.getGrades().get(i).getClasses().get(j).getStudents()!=null)
        {
            for(int k=0;k<dto.getGrades().get(i).getClasses().get(j).getStudents().size();k++)
            {
                TreeNode treeNode=new TreeNode();
                treeNode.isFold=true;
                treeNode.depth=4;
                if(dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents()!=null) {
                    treeNode.name = dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getName() + "(" + dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().size() + ")";
                }
                else
                {
                    treeNode.name = dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getName() + "(" +0 + ")";
                }
                treeNode.avatar=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getAvatar();
                treeNode.childs=createParentChild4(i,j,k,dto);
                treeNodeList.add(treeNode);
            }
        }
        return  treeNodeList;
    }

    /**
     * Parent leaves for student k are depth-5 nodes with uid, name, avatar, login number, hid as
     * hxId, and type 1. A null parent list yields an empty list, so the student node simply has no
     * children.
     */
    private static List<TreeNode> createParentChild4(int i,int j, int k, ContactListDto dto)
    {
        List<TreeNode> treeNodeList=new ArrayList<TreeNode>();
        if(dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents()!=null)
        {
            for(int l=0;l<dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().size();l++)
            {
                TreeNode treeNode=new TreeNode();
                treeNode.isFold=false;
                treeNode.depth=5;
                treeNode.uid=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().get(l).getId();
                treeNode.name=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().get(l).getName();
                treeNode.avatar=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().get(l).getAvatar();
                treeNode.loginNo=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().get(l).getLoginNo();
                treeNode.hxId=dto.getGrades().get(i).getClasses().get(j).getStudents().get(k).getUparents().get(l).getHid();
                treeNode.type=1;
                treeNodeList.add(treeNode);
            }
        }
        return  treeNodeList;
    }
}
