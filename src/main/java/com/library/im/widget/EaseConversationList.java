/*
 * Displays conversation rows from a list owned by the caller. init stores the list reference and
 * attaches the adapter, and refresh only tells the adapter that the list changed. Each row first
 * shows the raw id and a default avatar, then asks the contacts cache for the user and fills in
 * the nickname and avatar when the answer arrives. The row tag stops a late answer from landing on
 * a recycled row.
 */
package com.library.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.library.R;
import com.library.im.cache.ContactsCacheUtils;
import com.library.im.domain.EaseUser;
import com.library.im.model.SelfConversation;
import com.library.im.utils.EaseSmileUtils;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 会话列表：头像、名字、最后一条消息、时间、未读数。每项是（时间, 会话）
 */
public class EaseConversationList extends ListView {
    private List<Pair<Long, SelfConversation>> items;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Reads zero before init, so the view can be laid out before it has data.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            SelfConversation c = items.get(position).second;
            final TextView name = (TextView) view.findViewById(R.id.name);
            final ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);
            name.setText(c.username);
            avatar.setImageResource(R.drawable.ease_default_avatar);
            // Groups are looked up by searchName and single chats by username.
            final String key = c.isGroup ? c.searchName : c.username;
            // The tag records which key this row now shows; binding it to another conversation
            // overwrites it.
            name.setTag(key);
            ContactsCacheUtils.getInstance(getContext()).getUser(key, new ContactsCacheUtils.OnUser() {
                @Override
                public void onUser(EaseUser user) {
                    // Drops an answer for a key the row no longer shows, for example when the row
                    // was reused from "a" to "b" before the lookup for "a" returned.
                    if (!key.equals(name.getTag())) return;
                    name.setText(user.getNick());
                    // When the avatar field holds several comma-separated values, only the first
                    // one is loaded.
                    if (!StringUtil.isEmpty(user.getAvatar()))
                        GlideUtil.loadPicture(user.getAvatar().split(",")[0], avatar, R.drawable.ease_default_avatar);
                }
            });
            ((TextView) view.findViewById(R.id.message)).setText(EaseSmileUtils.getSmiledText(getContext(),
                    (c.atMe ? getContext().getString(R.string.ease_at_me) : "") + c.lastText));
            ((TextView) view.findViewById(R.id.time)).setText(DateUtils.getTimestampString(new Date(c.time)));
            unread.setText(String.valueOf(c.unread));
            // INVISIBLE keeps the badge's space when there are no unread messages.
            unread.setVisibility(c.unread > 0 ? VISIBLE : INVISIBLE);
            return view;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<Pair<Long, SelfConversation>> items) {
        this.items = items;
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public Pair<Long, SelfConversation> getItem(int position) {
        // getItemAtPosition takes header views into account, so a position from an item click maps
        // to the right row.
        return (Pair<Long, SelfConversation>) getItemAtPosition(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
