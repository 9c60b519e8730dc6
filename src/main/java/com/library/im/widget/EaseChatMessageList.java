/*
 * Shows one conversation's messages in a ListView, with an adapter that binds each message to a
 * recycled row. init stores the conversation and the click listener, attaches the adapter and
 * loads the messages scrolled to the last one; refresh reloads everything from the conversation
 * afterwards. Each row shows a time stamp, one avatar on the sender's side, and a body chosen by
 * message type. Bubble clicks, long clicks and avatar clicks are passed to the listener with the
 * message or the sender id.
 */
package com.library.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.DateUtils;
import com.library.R;
import com.library.im.cache.ContactsCacheUtils;
import com.library.im.controller.HxHelper;
import com.library.im.domain.EaseUser;
import com.library.im.utils.EaseSmileUtils;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一个会话的消息列表，旧的在上
 */
public class EaseChatMessageList extends ListView {
    /**
     * This is a snapshot of the conversation's messages that only refresh changes, so new messages
     * appear after the next refresh.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EMConversation conversation, ItemClickListener listener) {
        this.conversation = conversation;
        this.listener = listener;
        setAdapter(new Adapter());
        refreshSelectLast();
    }

    /** 重新读取会话的消息 */
    public void refresh() {
        messages.clear();
        // Copies whatever getAllMessages currently returns; the adapter reads only this list.
        messages.addAll(conversation.getAllMessages());
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // This is the index of the last row, so the list jumps to the newest message.
        setSelection(messages.size() - 1);
    }

    /** 已载入的消息数 */
    public int size() {
        // Counts the snapshot from the last refresh, not the conversation itself.
        return messages.size();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            final EMMessage message = messages.get(position);
            // The SEND direction marks the current user's own messages.
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            ((TextView) view.findViewById(R.id.timestamp)).setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            final ImageView left = (ImageView) view.findViewById(R.id.iv_userhead_left);
            ImageView right = (ImageView) view.findViewById(R.id.iv_userhead_right);
            // INVISIBLE rather than GONE keeps the hidden avatar's space in the row.
            left.setVisibility(mine ? INVISIBLE : VISIBLE);
            right.setVisibility(mine ? VISIBLE : INVISIBLE);
            if (mine) {
                // The own avatar comes from HxHelper.avatar, with the default image as
                // placeholder.
                GlideUtil.loadPicture(HxHelper.avatar, right, R.drawable.ease_default_avatar);
            } else {
                // The default image is set first because the row may be recycled from another
                // sender; the cache lookup replaces it when the user has a non-empty avatar.
                left.setImageResource(R.drawable.ease_default_avatar);
                ContactsCacheUtils.getInstance(getContext()).getUser(message.getFrom(), new ContactsCacheUtils.OnUser() {
                    @Override
                    public void onUser(EaseUser user) {
                        if (!CheckUtil.isNull(user.getAvatar()))
                            GlideUtil.loadPicture(user.getAvatar(), left, R.drawable.ease_default_avatar);
                    }
                });
            }
            OnClickListener avatarClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both avatar views report message.getFrom(), whichever side is showing.
                    listener.onUserAvatarClick(message.getFrom());
                }
            };
            left.setOnClickListener(avatarClick);
            right.setOnClickListener(avatarClick);
            TextView text = (TextView) view.findViewById(R.id.tv_chatcontent);
            ImageView image = (ImageView) view.findViewById(R.id.iv_chatimage);
            // Visibilities are reset on each bind because recycled rows keep the previous
            // message's state.
            text.setVisibility(VISIBLE);
            image.setVisibility(GONE);
            switch (message.getType()) {
                case IMAGE:
                    text.setVisibility(GONE);
                    image.setVisibility(VISIBLE);
                    GlideUtil.loadPicture(((EMImageMessageBody) message.getBody()).getLocalUrl(), image);
                    break;
                case VIDEO:
                    // Video rows show both the thumbnail and the duration text.
                    image.setVisibility(VISIBLE);
                    GlideUtil.loadPicture(((EMVideoMessageBody) message.getBody()).getLocalThumb(), image);
                    text.setText("[视频] " + ((EMVideoMessageBody) message.getBody()).getDuration() + "''");
                    break;
                case VOICE:
                    text.setText("[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "''");
                    break;
                default:
                    String body = ((EMTextMessageBody) message.getBody()).getMessage();
                    // A message with a non-empty "id" attribute and a non-null "content" attribute
                    // shows that content on a second line under the body; otherwise only the body
                    // is shown.
                    String shared = message.getStringAttribute("content", null);
                    text.setText(EaseSmileUtils.getSmiledText(getContext(),
                            CheckUtil.isNull(message.getStringAttribute("id", null)) || shared == null ? body : body + "\n" + shared));
            }
            View bubble = view.findViewById(R.id.bubble);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onBubbleLongClick(message);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            return view;
        }
    }
}
