/*
 * Lays out every emoji of all groups in one 7-column grid followed by a single delete cell, and
 * reports taps to the listener inherited from EaseEmojiconMenuBase. init flattens the groups in
 * order and installs the adapter and the click handler; before init, the grid has no adapter. The
 * position alone decides whether a cell is an emoji or the delete key.
 */
package com.library.im.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.library.R;
import com.library.im.domain.EaseEmojicon;
import com.library.im.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：各组的表情排成格子，最后一格是删除键
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private final GridView grid;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setId(R.id.emoji_grid);
        // With 7 columns, 35 emojis plus the delete cell make 36 cells in 6 rows.
        grid.setNumColumns(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(List<EaseEmojiconGroupEntity> groups) {
        // Clearing makes a second init replace the earlier emojis instead of appending to them.
        emojicons.clear();
        for (EaseEmojiconGroupEntity group : groups) emojicons.addAll(group.getEmojiconList());
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra cell is the delete key, at position emojicons.size().
                return emojicons.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojicons.size() ? emojicons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Cells are 36dp square; at density 3 that is 108 px.
                int size = (int) (36 * getResources().getDisplayMetrics().density);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setImageResource(position < emojicons.size() ? emojicons.get(position).getIcon()
                        : R.drawable.ease_delete_expression);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are ignored.
                if (listener == null) return;
                if (position < emojicons.size()) listener.onExpressionClicked(emojicons.get(position));
                else listener.onDeleteImageClicked();
            }
        });
    }
}
