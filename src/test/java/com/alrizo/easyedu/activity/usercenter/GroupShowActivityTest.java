/*
 * Walks the school-structure screen one level at a time. names reads the name view of every row,
 * binding each one through Composer.bound. open taps a row and waits until the list has grown,
 * because opening a folder inserts its children directly below it, asynchronously. The expected
 * lists show that an opened folder keeps its place and that the rows after it move down.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.Composer;
import com.alrizo.easyedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J69: the school's structure opens folder by folder: school, grades, classes, a class's teachers and parents. */
@RunWith(RobolectricTestRunner.class)
public class GroupShowActivityTest {
    private RecyclerView list;

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) Composer.bound(list, i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    /**
     * The wait depends on growth, so opening a row that adds no children would never satisfy it.
     */
    private void open(int i) throws Exception {
        int before = list.getAdapter().getItemCount();
        Composer.bound(list, i).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() > before);
    }

    @Test
    public void opensTheSchoolDownToAClass() throws Exception {
        Backend.setUp();
        Backend.login("13900000003");
        GroupShowActivity activity = Robolectric.buildActivity(GroupShowActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("[阳光实验小学]", names().toString());

        open(0);
        assertEquals("[阳光实验小学, 一年级, 二年级]", names().toString());
        // Index 1 is now the first grade, inserted under the school; at the next step, index 2 is
        // the first class just inserted under it.
        open(1);
        assertEquals("[阳光实验小学, 一年级, 一年级(1)班, 一年级(2)班, 二年级]", names().toString());
        open(2);
        assertEquals("[阳光实验小学, 一年级, 一年级(1)班, 王芳, 陈静（陈小雨家长）, 陈刚（陈小雨家长）, 刘洋（刘子涵家长）, "
                + "一年级(2)班, 二年级]", names().toString());
    }
}
