/*
 * Opens the points screen with 18 passed as the "point" extra. The test checks that the header
 * shows that number as given, that the first load brings one page of 10 entries whose newest is a
 * daily sign-in worth +1, and that asking for page 2 appends the 2 remaining entries, 12 in all.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J43: the points history, newest first, 10 a page, with the total passed in. */
@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {
    @Test
    public void listsThePointsHistoryByPage() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointActivity.class).putExtra("point", 18);
        PointActivity activity = Robolectric.buildActivity(PointActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("18", ((TextView) activity.findViewById(R.id.point)).getText().toString());
        assertEquals(10, list.getAdapter().getItemCount());
        // The holder is created and bound by hand rather than read from the RecyclerView, so the
        // check does not depend on row 0 having been laid out.
        RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(newest, 0);
        assertEquals("每日签到", ((TextView) newest.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("+1", ((TextView) newest.itemView.findViewById(R.id.point)).getText().toString());

        // Page 2 is requested directly instead of by scrolling, and the wait holds until rows
        // beyond the first 10 arrive.
        activity.getPoint(2);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
