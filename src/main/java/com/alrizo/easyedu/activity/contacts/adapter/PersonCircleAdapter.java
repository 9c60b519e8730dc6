/*
 * Drives a RecyclerView in which the entry at index 0 of datas is a header (cover, avatar, name,
 * post button) and every later entry is one post. onBindViewHolder fills the fields both layouts
 * share, then for posts hands the row to bindActions (like, comment, collect, share, delete) and
 * to bindReplies (liked-by line and comments). Every change confirmed by the server is applied to
 * the CircleDto objects in datas and followed by notifyDataSetChanged, with no reload. instanceof
 * checks on the host activity keep a screen from opening itself again and close the detail screen
 * after a delete.
 */
package com.alrizo.easyedu.activity.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.InputDialog;
import com.alrizo.easyedu.activity.contacts.CircleInfoDetailActivity;
import com.alrizo.easyedu.activity.contacts.ContactsSelectActivity;
import com.alrizo.easyedu.activity.contacts.PersonCircleActivity;
import com.alrizo.easyedu.activity.contacts.SendCircleActivity;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.FavUser;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.dto.contacts.ReplyListEntity;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表：第 0 行是头部（封面、头像、名字、发布），其后每行一条动态（同一天的只在第一条显示日期），
 * 行内点赞、评论/回复、删除、收藏、分享；个人主页、班级圈/教师圈和动态详情共用
 */
public class PersonCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller. Index 0 must be the header entry, because position 0 always binds as
     * the header and getItemCount counts it.
     */
    private final List<CircleDto> datas;
    private final BasicActivity activity;
    /** 头部“发布”发到的班级，sendType 为 0 时不显示“发布” */
    public Long classId;
    /**
     * Passed to SendCircleActivity as "type"; a value of 0 also hides the header's post button.
     */
    private final int sendType;
    /**
     * Optional. A cover click does nothing while this is null.
     */
    private OnItemListener coverListener;
    private final CircleApi circleApi = Http.http.createApi(CircleApi.class);

    public PersonCircleAdapter(List<CircleDto> datas, BasicActivity activity, Long classId, int sendType) {
        this.datas = datas;
        this.activity = activity;
        this.classId = classId;
        this.sendType = sendType;
    }

    /** 点封面 */
    public void setOnCoverListener(OnItemListener coverListener) {
        this.coverListener = coverListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is a post; onCreateViewHolder picks the layout from this
        // value.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(viewType == 0 ? R.layout.item_person_circle_header
                : R.layout.item_person_circle, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view. Child views are then found by id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both layouts hold name and avatar views, so these are set before the header/post split.
        final CircleDto circle = datas.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.name)).setText(circle.name);
        ImageView avatar = (ImageView) v.findViewById(R.id.avatar);
        GlideUtil.loadPicture(circle.avatar, avatar, R.drawable.ease_default_avatar);
        // For the header row, the cover image is read from the header entry's storageIds. The
        // method returns before any post-only view is looked up, since the header layout is not
        // known to have them.
        if (position == 0) {
            GlideUtil.loadPicture(circle.storageIds, (ImageView) v.findViewById(R.id.cover), R.drawable.default_image);
            v.findViewById(R.id.cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (coverListener != null) coverListener.onItem(view, 0);
                }
            });
            View send = v.findViewById(R.id.send);
            send.setVisibility(sendType == 0 ? View.GONE : View.VISIBLE);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", sendType);
                    // A null classId is sent as 0.
                    bundle.putLong("classId", classId == null ? 0 : classId);
                    activity.startActivity(new Intent(activity, SendCircleActivity.class).putExtras(bundle));
                }
            });
            return;
        }
        TextView date = (TextView) v.findViewById(R.id.date);
        date.setText(DateUtil.parseToDate(circle.createDate));
        date.setVisibility(circle.showDate ? View.INVISIBLE : View.VISIBLE);
        ((TextView) v.findViewById(R.id.content)).setText(circle.content);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        image.setVisibility(CheckUtil.isNull(circle.storageIds) ? View.GONE : View.VISIBLE);
        // storageIds holds comma-separated images and the row shows only the first; for example,
        // "a,b,c" shows "a".
        if (!CheckUtil.isNull(circle.storageIds)) GlideUtil.loadPicture(circle.storageIds.split(",")[0], image);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside PersonCircleActivity an avatar click does nothing, so the personal page
                // is not opened on top of itself.
                if (activity instanceof PersonCircleActivity) return;
                Bundle bundle = new Bundle();
                bundle.putLong("uid", circle.uid);
                bundle.putString("name", circle.name);
                bundle.putString("avatar", circle.avatar);
                activity.startActivity(new Intent(activity, PersonCircleActivity.class).putExtras(bundle));
            }
        });
        v.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise, inside CircleInfoDetailActivity a content click does nothing, so the
                // detail page is not opened again.
                if (activity instanceof CircleInfoDetailActivity) return;
                activity.startActivity(new Intent(activity, CircleInfoDetailActivity.class).putExtra("id", circle.id + ""));
            }
        });
        // The stored user is read on every bind. It decides who may delete posts and comments, and
        // it is the user added to the like list.
        UserInfo me = Hawk.get("USER");
        bindActions(v, circle, me);
        bindReplies(v, circle, me);
    }

    private void bindActions(View v, final CircleDto circle, final UserInfo me) {
        TextView like = (TextView) v.findViewById(R.id.like);
        // The label follows the current isParse state, which the like callback flips.
        like.setText(circle.isParse ? R.string.circle_unlike : R.string.circle_like);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点赞和取消点赞是同一个接口，服务器切换
                circleApi.parse(circle.id).enqueue(new CallBack<UserInfo>() {
                    @Override
                    public void sucess(UserInfo response) {
                        // A post with no likes may arrive with a null list.
                        if (circle.favedUsers == null) circle.favedUsers = new ArrayList<>();
                        // This mirrors the server toggle locally: flip isParse, drop every entry
                        // with my uid, then add one back only if the post is now liked. For
                        // example, [A, me] with isParse true becomes [A] with isParse false, and a
                        // second click gives [A, me]. Walking backwards keeps each removal from
                        // shifting entries not yet checked, and removing every match keeps me from
                        // being listed twice.
                        circle.isParse = !circle.isParse;
                        for (int i = circle.favedUsers.size() - 1; i >= 0; i--)
                            if (circle.favedUsers.get(i).uid == me.id) circle.favedUsers.remove(i);
                        if (circle.isParse) {
                            FavUser user = new FavUser();
                            user.uid = me.id;
                            user.name = me.name;
                            user.avatar = me.avatar;
                            circle.favedUsers.add(user);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(activity, code);
                    }
                });
            }
        });
        v.findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null target makes this a plain comment on the post rather than a reply.
                reply(circle, null, null);
            }
        });
        v.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing in the list changes here; success only shows a message.
                circleApi.addCollection(circle.id, 4).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        activity.showMessage(activity.getString(R.string.collect_success));
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(activity, code);
                    }
                });
            }
        });
        v.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", circle.id + "");
                bundle.putString("content", circle.content);
                // Only the first image is shared, or "" when there is none; the id and type are
                // sent as strings.
                bundle.putString("image", CheckUtil.isNull(circle.storageIds) ? "" : circle.storageIds.split(",")[0]);
                bundle.putString("type", circle.type + "");
                activity.startActivity(new Intent(activity, ContactsSelectActivity.class).putExtras(bundle));
            }
        });
        View delete = v.findViewById(R.id.delete);
        // The delete button shows only for the post's own author, and it is hidden when no user is
        // stored.
        delete.setVisibility(me != null && me.id == circle.uid ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                circleApi.delete(circle.id).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        // The post object is removed from datas and the list redrawn, and the
                        // shared UPDATE_CIRCLE flag is set. In CircleInfoDetailActivity the screen
                        // then returns RESULT_OK and closes.
                        datas.remove(circle);
                        notifyDataSetChanged();
                        AppConstants.UPDATE_CIRCLE = true;
                        if (activity instanceof CircleInfoDetailActivity) {
                            activity.setResult(BasicActivity.RESULT_OK);
                            activity.finish();
                        }
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(activity, code);
                    }
                });
            }
        });
    }

    /** 点赞的人，和每条评论（点自己的删除，点别人的回复他） */
    private void bindReplies(View v, final CircleDto circle, final UserInfo me) {
        TextView likes = (TextView) v.findViewById(R.id.likes);
        StringBuilder names = new StringBuilder();
        if (circle.favedUsers != null)
            for (FavUser user : circle.favedUsers) names.append(names.length() == 0 ? "♥ " : "，").append(user.name);
        likes.setText(names);
        likes.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
        LinearLayout comments = (LinearLayout) v.findViewById(R.id.comments);
        // Rows are recycled, so the comment views from whichever post was last bound here are
        // cleared before this post's are added.
        comments.removeAllViews();
        if (circle.comments == null) return;
        for (final ReplyListEntity reply : circle.comments) {
            TextView text = new TextView(activity);
            // The format is "name回复target：content", and the 回复 part appears only when targetName
            // is set.
            text.setText(reply.name + (CheckUtil.isNull(reply.targetName) ? "" : "回复" + reply.targetName)
                    + "：" + reply.content);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping your own comment deletes it at once; tapping anyone else's opens a
                    // reply to that person.
                    if (me != null && me.id == reply.uid) deleteReply(circle, reply);
                    else reply(circle, reply.uid, reply.name);
                }
            });
            comments.addView(text);
        }
    }

    /** 评论（targetId 为空）或回复 targetName，用输入框 */
    private void reply(final CircleDto circle, final Long targetId, String targetName) {
        final InputDialog dialog = new InputDialog();
        Bundle args = new Bundle();
        // The target name reaches InputDialog under "reply" and is null for a plain comment.
        args.putString("reply", targetName);
        dialog.setArguments(args);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = dialog.getInput();
                // Blank input sends nothing and leaves the dialog open.
                if (CheckUtil.isNull(content.trim())) return;
                // The first argument is 0 for a comment (null targetId) and 1 for a reply. The
                // entry the server returns is appended so the new comment shows at once. The
                // dialog closes only on success, so the typed text survives a failure.
                circleApi.reply(targetId == null ? 0 : 1, circle.id, content, targetId).enqueue(new CallBack<ReplyListEntity>() {
                    @Override
                    public void sucess(ReplyListEntity response) {
                        if (circle.comments == null) circle.comments = new ArrayList<>();
                        circle.comments.add(response);
                        dialog.dismiss();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(activity, code);
                    }
                });
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "reply");
    }

    private void deleteReply(final CircleDto circle, final ReplyListEntity reply) {
        circleApi.deleteReply(reply.id).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                // Removes the same object that the tapped comment row was built from.
                circle.comments.remove(reply);
                notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(activity, code);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry at index 0.
        return datas.size();
    }
}
