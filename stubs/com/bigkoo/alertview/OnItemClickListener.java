// Stand-in for Android-AlertView's (com.bigkoo.alertview, not served) click listener.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * position counts the destructive entries first, then the others, from 0; cancel is -1.
     */
    void onItemClick(Object o, int position);
}
