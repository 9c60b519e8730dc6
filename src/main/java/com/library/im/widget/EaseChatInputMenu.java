/*
 * Combines the text bar with two bottom panels, an emoji grid and an extend grid of extra actions,
 * and routes their events to one Listener. Callers register extend items and then call init. init
 * fills the emoji panel from the default emoji data, builds the extend adapter and wires the bar's
 * listener; before init, the bar ignores its buttons. Emoji taps go to the bar's text field, while
 * sends and extend clicks go to the Listener. Opening either panel always hides the other.
 */
package com.library.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;
import com.library.im.domain.EaseEmojicon;
import com.library.im.domain.EaseEmojiconGroupEntity;
import com.library.im.model.EaseDefaultEmojiconDatas;
import com.library.im.widget.emojicon.EaseEmojiconMenu;
import com.library.im.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天输入区：输入栏，下面是表情面板或更多功能（图片、拍照…）面板
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final GridView extendMenu;
    /**
     * Each entry is {drawable resource, item id}, at the same index as its label in names.
     */
    private final List<int[]> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private Listener listener;

    public interface Listener {
        void onSendMessage(String content);

        void onExtendMenuItemClick(int itemId, View view);

        void onAtTyped();
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        extendMenu = (GridView) findViewById(R.id.extend_menu);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /** 更多面板里加一项 */
    public void registerExtendMenuItem(String name, int drawableRes, int itemId) {
        // Both lists grow together, so index i of names and of items always describes one item;
        // duplicates are kept as separate cells.
        names.add(name);
        items.add(new int[]{drawableRes, itemId});
    }

    public void init(Listener l) {
        listener = l;
        List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
        // All default emojis go into one single group.
        groups.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        emojiconMenu.init(groups);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                primaryMenu.onEmojiconInputEvent(emojicon);
            }

            @Override
            public void onDeleteImageClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }
        });
        extendMenu.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The caller's item id, not the position, becomes the adapter id.
                return items.get(position)[1];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is, so every property is set again on each bind.
                TextView item = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                item.setText(names.get(position));
                item.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position)[0], 0, 0);
                item.setGravity(android.view.Gravity.CENTER);
                return item;
            }
        });
        extendMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel closes before the listener runs, so it stays closed after the action.
                extendMenu.setVisibility(GONE);
                listener.onExtendMenuItemClick(items.get(position)[1], view);
            }
        });
        primaryMenu.setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                listener.onSendMessage(content);
            }

            @Override
            public void onToggleEmojiconClicked() {
                extendMenu.setVisibility(GONE);
                // For example, with extend open and emoji hidden, one tap hides extend and shows
                // emoji.
                emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }

            @Override
            public void onToggleExtendClicked() {
                emojiconMenu.setVisibility(GONE);
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }

            @Override
            public void onAtTyped() {
                listener.onAtTyped();
            }
        });
    }
}
