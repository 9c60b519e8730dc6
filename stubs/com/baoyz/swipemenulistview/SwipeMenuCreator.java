// Stand-in for SwipeMenuListView's (com.baoyz.swipemenulistview, not served) menu creator.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    /**
     * Called once for each row view, to fill its menu.
     */
    void create(SwipeMenu menu);
}
