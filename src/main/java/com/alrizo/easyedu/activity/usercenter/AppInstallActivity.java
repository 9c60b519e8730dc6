/*
 * Hosts two pager pages of app install status, one per tab, each an AppInstallFragment made for
 * its tab. The order of the addItem calls sets the page order, teacher first, and
 * notifyDataSetChanged then refreshes the pager with both pages.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicViewPagerActivity;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.common.SendRange2Fragment;

public class AppInstallActivity extends BasicViewPagerActivity {
    @InjectView(R.id.right_btn)
    Button rightBtn;

    @Override
    protected void init() {
        super.init();
        AppInstallFragment mTeacherFragmet = AppInstallFragment.getInstance(SendRange2Fragment.TabEnum.TEACHER);
        AppInstallFragment mParentFragment = AppInstallFragment.getInstance(SendRange2Fragment.TabEnum.PARENT);

        addItem("教师", mTeacherFragmet);
        addItem("家长", mParentFragment);

        notifyDataSetChanged();
    }

}
