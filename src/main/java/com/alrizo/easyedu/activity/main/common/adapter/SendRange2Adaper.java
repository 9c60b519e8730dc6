/*
 * Shows a tree of recipients, loaded on demand, as a flat RecyclerView list, with one row type for
 * foldable nodes and one for leaves. treeNodeList holds only the visible nodes in display order:
 * expanding a fold inserts its children right after it and collapsing removes its descendants,
 * while each TreeNode keeps its own childs, parentTreeNode, depth and flags. A fold whose children
 * aren't loaded fetches them through one of three AuthApi calls, picked by the constructor flags,
 * and createChildList splices the results in. Checkbox taps push isCheck down through loaded
 * children and recompute it up through ancestors, and checkNodes collects the nodes those walks
 * find checked.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.common.SendRange2Fragment;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SendRange2Dto;
import com.alrizo.easyedu.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendRange2Adaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources and toasts; the same object is also cast into activity.
     */
    private Context context;

    /**
     * The constructor stores the caller's list itself, so every insert and removal here changes
     * that list too.
     */
    private List<TreeNode> treeNodeList;
    private OnItemListener childListener, foldListener;
    BasicActivity activity;
    SendRange2Fragment.TabEnum tabEnum;
    /**
     * Set only by the first constructor; it picks the appInstallMsgHasParent request, hides group
     * checkboxes and gives leaf rows a send button for users without the app.
     */
    boolean isAppInstallMsg = false;
    /**
     * A contains check comes before each add, so a node appears at most once, as judged by equals.
     */
    public List<TreeNode> checkNodes = new ArrayList<>();
    /**
     * One API proxy per adapter, shared by the three subtree requests and the text request.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Set only by the second constructor; when isAppInstallMsg is false it selects
     * homeWorkSendRange for loading a fold's children.
     */
    private boolean isHomeWork = false;

    /**
     * Casting context to BasicActivity throws ClassCastException for any other Context; isHomeWork
     * stays false here.
     */
    public SendRange2Adaper(List<TreeNode> treeNodes, Context context, SendRange2Fragment.TabEnum tabEnum, boolean isAppInstallMsg) {
        this.treeNodeList = treeNodes;
        this.context = context;
        this.activity = (BasicActivity) context;
        this.tabEnum = tabEnum;
        this.isAppInstallMsg = isAppInstallMsg;
    }

    /**
     * isAppInstallMsg stays false with this constructor, so the app-install row handling never
     * applies.
     */
    public SendRange2Adaper(boolean ishomeWork, List<TreeNode> treeNodes
            , Context context, SendRange2Fragment.TabEnum tabEnum) {
        this.treeNodeList = treeNodes;
        this.context = context;
        this.activity = (BasicActivity) context;
        this.isHomeWork = ishomeWork;
        this.tabEnum = tabEnum;
    }

    /**
     * viewType comes from getItemViewType: 0 builds a leaf ChildViewHolder from item_child_layout,
     * anything else builds a GroupViewHolder from item_fold_layout.
     */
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
        // The type and the node come from the same position, so the casts below match the holder
        // that onCreateViewHolder made for that type.
        final int viewType = getItemViewType(position);
        final TreeNode node = treeNodeList.get(position);
        if (viewType == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childListener != null) {

                    }
                }
            });
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.name.setText(treeNodeList.get(position).name);
            GlideUtil.loadPicture(treeNodeList.get(position).avatar, childViewHolder.avatar, R.drawable.default_header);
            LogUtil.e("图片链接", treeNodeList.get(position).name + "," + treeNodeList.get(position).avatar);
            // The tag is rewritten on every bind because holders are recycled, and the click
            // handler reads its node from the tag.
            childViewHolder.checkbox.setTag(node);
            ViewGroup.LayoutParams params = childViewHolder.divider.getLayoutParams();
            // Indents by depth at px16dp per level: a node at depth 3 gets three times that
            // dimension, and a depth-0 node gets zero width.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            childViewHolder.divider.setLayoutParams(params);
            // Visibility is reset on each bind since a recycled view may carry another node's
            // settings; the app-install branch below can hide the box again.
            childViewHolder.checkbox.setVisibility(View.VISIBLE);
            childViewHolder.remark.setVisibility(View.GONE);
            childViewHolder.checkbox.setChecked(node.isCheck);
            childViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeNode node = (TreeNode) v.getTag();
                    // isCheck is taken from the box before the tree walk. The walk and the
                    // refresh are posted back from a new thread to the UI thread.
                    node.isCheck = ((CheckBox) v).isChecked();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkChooseAllByChildNode(node);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }).start();
                }
            });

            // In app-install mode a user who has the app gets a box with the img_yuan_pre
            // background, and one who hasn't gets a send button in its place.
            if (isAppInstallMsg) {
                if (node.isInstall) {
                    childViewHolder.checkbox.setVisibility(View.VISIBLE);
                    childViewHolder.btnSend.setVisibility(View.GONE);
                    childViewHolder.checkbox.setBackgroundResource(R.drawable.img_yuan_pre);
                } else {
                    childViewHolder.checkbox.setVisibility(View.GONE);
                    childViewHolder.btnSend.setVisibility(View.VISIBLE);
                    // The listener is reattached on each bind with this bind's node, so it sends
                    // to the phone of the row now shown.
                    childViewHolder.btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendTipMsg(node.phone);
                        }
                    });
                }
            }
        } else {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ViewGroup.LayoutParams params = groupViewHolder.divider.getLayoutParams();
            // Same per-depth indent as leaf rows.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.px16dp) * node.depth;
            groupViewHolder.divider.setLayoutParams(params);
            groupViewHolder.name.setText(treeNodeList.get(position).name);
            groupViewHolder.checkbox.setTag(node);
            groupViewHolder.checkbox.setVisibility(View.VISIBLE);
            groupViewHolder.checkbox.setChecked(node.isCheck);
            groupViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeNode node = (TreeNode) v.getTag();
                    node.isCheck = ((CheckBox) v).isChecked();
                    // Same hop to the UI thread as a leaf tap, but the new state first goes down
                    // to all loaded descendants and then ancestors are recomputed, so the upward
                    // pass sees the children just set.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkChooseAllByParentNode(node);
                                    checkChooseAllByChildNode(node);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }).start();

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (foldListener != null) {

                    }
                    // Group rows always have isFold set, so this in practice tests whether
                    // children are loaded: loaded children are spliced in or out locally,
                    // otherwise they are fetched.
                    if (!node.isFold || node.childs != null) {
                        if (!node.isExpand) {
                            expandList(position, node);
                            node.isExpand = true;
                        } else {
                            collapseList(node);
                            node.isExpand = false;
                        }
                        notifyDataSetChanged();
                    } else {
                        // isExpand is set before the request; on a null response or a failure
                        // childs stays null, so the next tap requests again.
                        node.isExpand = true;
                        // The dialog is closed by createFolds on success, or by the null-response
                        // and fail branches.
                        activity.loading.show();
                        LogUtil.e("空指针", "tabEnum=" + tabEnum);
                        // The request is chosen by flag: app-install first, then homework, else
                        // the plain send-range call; each replies with the children as
                        // SendRange2Dto items.
                        if (isAppInstallMsg) {
                            authApi.appInstallMsgHasParent(node.id, node.targetType, tabEnum.getRemark(), Http.user_session, true).enqueue(new CallBack<List<SendRange2Dto>>() {
                                @Override
                                public void sucess(List<SendRange2Dto> response) {
                                    // A null list only closes the dialog; the rows are not
                                    // refreshed.
                                    if (response == null) {
                                        activity.loading.dismiss();
                                    } else {
                                        createFolds(response, node);
                                    }
                                }

                                @Override
                                public void fail(int code) {
                                    activity.showMessage(code);
                                    activity.loading.dismiss();
                                }
                            });
                        } else if (isHomeWork) {
                            authApi.homeWorkSendRange(node.targetType, node.id).enqueue(new CallBack<List<SendRange2Dto>>() {
                                @Override
                                public void sucess(List<SendRange2Dto> response) {
                                    if (response == null) {
                                        activity.loading.dismiss();
                                    } else {
                                        createFolds(response, node);
                                    }
                                }

                                @Override
                                public void fail(int code) {
                                    activity.showMessage(code);
                                    activity.loading.dismiss();
                                }
                            });
                        } else {
                            authApi.sendRange2HasParent(node.id, node.targetType, tabEnum.getRemark(), Http.user_session).enqueue(new CallBack<List<SendRange2Dto>>() {
                                @Override
                                public void sucess(List<SendRange2Dto> response) {
                                    if (response == null) {
                                        activity.loading.dismiss();
                                    } else {
                                        createFolds(response, node);
                                    }
                                }

                                @Override
                                public void fail(int code) {
                                    activity.showMessage(code);
                                    activity.loading.dismiss();
                                }
                            });
                        }
                    }
                }
            });

            // App-install mode hides group checkboxes, overriding the VISIBLE set above.
            if (isAppInstallMsg) {
                groupViewHolder.checkbox.setVisibility(View.GONE);
            } else {
                groupViewHolder.checkbox.setVisibility(View.VISIBLE);
            }
            // The arrow image follows isExpand, which the tap handler updates before it refreshes.
            if (node.isExpand) {
                groupViewHolder.avatar.setImageResource(R.drawable.img_xia);
            } else {
                groupViewHolder.avatar.setImageResource(R.drawable.img_shouqi);
            }
        }
    }

    /**
     * Runs on a successful fetch: splices the children into the list, closes the dialog opened on
     * the tap, then redraws all rows.
     */
    private void createFolds(List<SendRange2Dto> response, TreeNode node) {
        createChildList(response, node);
        activity.loading.dismiss();
        notifyDataSetChanged();
    }

    /**
     * Inserts the loaded children right after position, then recursively opens each child that is
     * an expanded fold right after that child. For example, a node at 2 with children A and B
     * fills 3 and 4; if A is open with two children, they land at 4 and 5 and B moves to 6.
     */
    private void expandList(int position, TreeNode node) {
        int tempPosition = position + 1;
        if (node.childs != null && node.childs.size() > 0) {
            treeNodeList.addAll(tempPosition, node.childs);
            for (TreeNode nodeItem : node.childs) {
                // Relinks each child to this node so the upward check walk can reach it.
                nodeItem.parentTreeNode = node;
                if (nodeItem.isFold && nodeItem.isExpand) {
                    expandList(treeNodeList.indexOf(nodeItem), nodeItem);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 1 marks a foldable node and 0 a leaf; onCreateViewHolder and onBindViewHolder both branch on
     * these values.
     */
    @Override
    public int getItemViewType(int position) {
        return treeNodeList.get(position).isFold ? 1 : 0;
    }

    public void setOnChildItemListener(OnItemListener listener) {
        childListener = listener;
    }

    public void setOnFoldListener(OnItemListener listener) {
        foldListener = listener;
    }

    @Override
    public int getItemCount() {
        return treeNodeList.size();
    }

    /**
     * Fills every field with findViewById in its constructor, so it works without the generated
     * injector; divider and avatar are set only here.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.remark)
        TextView remark;
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.btn_send)
        Button btnSend;
        View divider;
        ImageView avatar;

        public ChildViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            remark = (TextView) itemView.findViewById(R.id.remark);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            btnSend = (Button) itemView.findViewById(R.id.btn_send);
        }
    }

    /**
     * Like the leaf holder, its constructor finds all four views itself, including the unannotated
     * divider and avatar.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        View divider;
        ImageView avatar;

        public GroupViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }


    /**
     * 子节点全选则父节点全选
     */
    public void checkChooseAllByChildNode(TreeNode childNode) {
        // A foldable parent ends up checked only when every child is checked. For example, with 2
        // of 3 children checked, the parent is unchecked. Each sibling's membership in checkNodes
        // is synced too, and so is the node's own, also for a top-level node.
        if (childNode.isCheck && !checkNodes.contains(childNode)) {
            checkNodes.add(childNode);
        } else if (!childNode.isCheck && checkNodes.contains(childNode)) {
            checkNodes.remove(childNode);
        }
        // A top-level node has no parentTreeNode, which ends the upward walk.
        TreeNode parentNode = childNode.parentTreeNode;
        if (parentNode != null) {
            //节点最终是否被全选
            if (parentNode.isFold) {
                // Starts as checked and is cleared by the first unchecked child; a parent without
                // isFold keeps its own isCheck.
                parentNode.isCheck = true;
            }
            for (TreeNode node : parentNode.childs) {
                if (!node.isCheck)//父节点非全选状态
                {
                    if (parentNode.isFold)
                        parentNode.isCheck = false;
                }

                if (node.isCheck && !checkNodes.contains(node)) {
                    checkNodes.add(node);
                } else if (!node.isCheck && checkNodes.contains(node)) {
                    checkNodes.remove(node);
                }
            }
            // Recursion moves upward up to the top-level node, whose checkNodes entry that call
            // syncs with its recomputed isCheck.
            this.checkChooseAllByChildNode(parentNode);
            LogUtil.e("checkChooseAllByChildNode=", checkNodes.size() + "");
        }
    }


    /**
     * 父节点全选则子节点全选
     */
    public void checkChooseAllByParentNode(TreeNode parentTreeNode) {
        // Syncs this node's own entry in checkNodes before its children.
        if (parentTreeNode != null) {
            if (parentTreeNode.isCheck && !checkNodes.contains(parentTreeNode)) {
                checkNodes.add(parentTreeNode);
            } else if (!parentTreeNode.isCheck && checkNodes.contains(parentTreeNode)) {
                checkNodes.remove(parentTreeNode);
            }
        }
        // Copies the state to every loaded descendant, depth first; children not fetched yet get
        // it later, since createChildList copies the parent's isCheck into each new node.
        if (parentTreeNode.childs != null) {
            for (TreeNode node : parentTreeNode.childs) {
                node.isCheck = parentTreeNode.isCheck;
                if (node.isCheck && !checkNodes.contains(node)) {
                    checkNodes.add(node);
                } else if (!node.isCheck && checkNodes.contains(node)) {
                    checkNodes.remove(node);
                }
                // Leaves have no childs, so the recursion stops there; the recursive call syncs
                // this child's entry again with no change.
                if (node.childs != null) {
                    this.checkChooseAllByParentNode(node);
                }
            }
            LogUtil.e("checkNode=", checkNodes.size() + "");
        }
    }

    /**
     * 折叠节点
     */
    public void collapseList(TreeNode foldNode) {
        // Removes descendants depth first, the deepest rows before their parents; nodes keep their
        // childs and isExpand, so a later expandList reopens nested folds that were open.
        if (foldNode.childs != null) {
            for (TreeNode node : foldNode.childs) {
                collapseList(node);
                // Children of a fold that was already closed are not in the list, so only rows
                // that are present get removed.
                if (treeNodeList.contains(node)) {
                    treeNodeList.remove(node);
                }
            }
        }
    }

    /**
     * Replaces any earlier childs. Each new node goes right after the previous one: with the
     * parent at 5 and three results, they land at 6, 7 and 8 in response order. Depth is one more
     * than the parent's and isCheck is copied from it, so a checked fold yields checked children.
     */
    private void createChildList(List<SendRange2Dto> response, TreeNode parentNode) {
        parentNode.childs = new ArrayList<>();
        int parentPosition = treeNodeList.indexOf(parentNode);
        for (SendRange2Dto sendRange2Dto : response) {
            TreeNode node = new TreeNode();
            node.depth = parentNode.depth + 1;
            node.id = sendRange2Dto.getId();
            node.uid = sendRange2Dto.getId();
            node.stuId = sendRange2Dto.getData().getStuId();
            node.hxId = sendRange2Dto.getData().getTargetId();

            node.name = sendRange2Dto.getText();
            node.classId = sendRange2Dto.getData().getTargetId();
            node.isFold = sendRange2Dto.isChildren();
            node.avatar = sendRange2Dto.getIcon();
            node.parentTreeNode = parentNode;
            node.targetType = StringUtil.toInt(sendRange2Dto.getData().getTargetType());
            node.isCheck = parentNode.isCheck;
            node.isInstall = sendRange2Dto.isInstall();
            node.phone = sendRange2Dto.getPhone();
            node.targetId = sendRange2Dto.getData().getTargetId();
            node.dataId = sendRange2Dto.getData().getId();
            parentNode.childs.add(node);
            treeNodeList.add(++parentPosition, node);

        }
    }

    /**
     * 发送短信
     */
    private void sendTipMsg(String number) {
        // Success shows a toast and failure passes the code to showMessage; the list is not
        // touched either way.
        authApi.appInstallsenMessage(number).enqueue(new CallBack<String>() {
            @Override
            public void sucess(String response) {
                Toast.makeText(context, "发送短信成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(int code) {
                activity.showMessage(code);
            }
        });
    }
}
