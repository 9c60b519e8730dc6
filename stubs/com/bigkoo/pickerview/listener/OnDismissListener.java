// Stand-in for Android-PickerView's (com.bigkoo.pickerview, not served) dismiss listener of its pickers.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /**
     * Called after every close of the picker, with the picker itself.
     */
    void onDismiss(Object o);
}
