// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served): a ListView whose rows show
// their menu items at the right when swiped left, and hide them again when swiped right.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Unlike the library, which slides a row's content along with the finger and animates the menu
 * open or shut, this stub shows or hides the menu item views at once, as soon as a mostly
 * horizontal move passes the touch slop.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returning false closes the menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    private boolean swiping;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new ListAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuRow row = (MenuRow) convertView;
                if (row == null) {
                    row = new MenuRow(getContext());
                }
                View content = adapter.getView(position, row.content, row);
                if (content != row.content) {
                    if (row.content != null) {
                        row.removeView(row.content);
                    }
                    row.content = content;
                    row.addView(content, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                row.position = position;
                row.setOpen(false);
                return row;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return adapter.areAllItemsEnabled();
            }

            @Override
            public boolean isEnabled(int position) {
                return adapter.isEnabled(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public boolean hasStableIds() {
                return adapter.hasStableIds();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public boolean isEmpty() {
                return adapter.isEmpty();
            }
        });
    }

    /**
     * A horizontal swipe over a row opens (left) or closes (right) its menu and is kept from the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                    if (row instanceof MenuRow) {
                        ((MenuRow) row).setOpen(dx < 0);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }

    /**
     * A row: the adapter's view, then the menu item views, hidden while the menu is closed.
     */
    private class MenuRow extends LinearLayout {

        View content;
        int position;
        final SwipeMenu menu = new SwipeMenu();
        final View[] itemViews;

        MenuRow(Context context) {
            super(context);
            // The creator is called without a null check, so a list with no creator set fails on
            // its first row; the library skips filling the menu when none is set.
            menuCreator.create(menu);
            itemViews = new View[menu.items.size()];
            for (int i = 0; i < itemViews.length; i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView view = new TextView(context);
                view.setBackgroundDrawable(item.background);
                view.setText(item.title);
                view.setTextColor(item.titleColor);
                view.setTextSize(item.titleSize);
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a menu click throws a NullPointerException here,
                        // while the library then just closes the menu.
                        if (!menuItemClickListener.onMenuItemClick(position, menu, index)) {
                            setOpen(false);
                        }
                    }
                });
                addView(view, new LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                itemViews[i] = view;
            }
        }

        void setOpen(boolean open) {
            if (open && openRow != null && openRow != this) {
                openRow.setOpen(false);
            }
            if (open || openRow == this) {
                openRow = open ? this : null;
            }
            for (View view : itemViews) {
                view.setVisibility(open ? VISIBLE : GONE);
            }
        }
    }
}
