// Stand-in for SwipeMenuListView's (com.baoyz.swipemenulistview, not served) SwipeMenu: the items of one row's menu.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's SwipeMenu, which is built with a Context and has a view type, this one has
 * neither.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
