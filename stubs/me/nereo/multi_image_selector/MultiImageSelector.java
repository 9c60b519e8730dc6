// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, not served): opens
// MultiImageSelectorActivity for a result holding the chosen images' paths.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {

    /**
     * Starts at 0, so without count() nothing can be chosen; the real selector defaults to 9.
     */
    private int count;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * The most images that may be chosen.
     */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
