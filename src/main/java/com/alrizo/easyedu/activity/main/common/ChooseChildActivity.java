/*
 * Hosts one or two SendRange2Fragment tabs in a view pager, where the user ticks teachers and
 * parents, and returns the ticked nodes as the activity result. onGetBundle stores the starting
 * class name. init reads that name to decide whether only the teacher tab is shown and passes it
 * on to each tab. The confirm button puts the pager position and each non-empty checkNodes list
 * into the result intent, then finishes.
 */
package com.alrizo.easyedu.activity.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicViewPagerActivity;
import com.library.utils.LogUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.work.WorkAddActivity;

import java.io.Serializable;

public class ChooseChildActivity extends BasicViewPagerActivity {
    /**
     * Name of the starting class, taken from the bundle under START_CLASS. It stays null when no
     * bundle arrives, and then both tabs are built.
     */
    public  String simpleName;
    SendRange2Fragment teacherRange = null;
    SendRange2Fragment parentRange = null;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.right_btn)
    Button rightBtn;
    public static final String START_CLASS = "start_class";
    public static final String TEACHERS_ID  = "teachers_id" ;
    public static final String PARENTS_ID = "parents_id" ;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            simpleName = bundle.getString(START_CLASS);
            LogUtil.e("start_class",simpleName);
        }
    }
    @Override
    public void init() {
        super.init();

        // When started from WorkAddActivity, only a teacher tab is built and the tab indicator is
        // hidden. parentRange stays null, so the click handler never adds PARENTS_ID.
        if (WorkAddActivity.class.getSimpleName().equals(simpleName)) {
            teacherRange= SendRange2Fragment.getInstance(SendRange2Fragment.TabEnum.TEACHER,simpleName);
            addItem("教师", teacherRange);
            indicator.setVisibility(View.GONE);
        }else {
            teacherRange = SendRange2Fragment.getInstance(SendRange2Fragment.TabEnum.TEACHER, simpleName);
            parentRange = SendRange2Fragment.getInstance(SendRange2Fragment.TabEnum.PARENT, simpleName);
            addItem("教师", teacherRange);
            addItem("家长", parentRange);
        }
            notifyDataSetChanged();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getResources().getString(R.string.confirm));

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("position", myPositon);
                // An extra is added only if the tab exists, its adapter is built and at least one
                // node is checked. Callers must therefore expect TEACHERS_ID or PARENTS_ID to be
                // absent.
                if (teacherRange!=null&&teacherRange.adapter!=null&&teacherRange.adapter.checkNodes!=null&&teacherRange.adapter.checkNodes.size()!=0) {
                    intent.putExtra(TEACHERS_ID, (Serializable) teacherRange.adapter.checkNodes);
                }
                if (parentRange!=null&&parentRange.adapter!=null&&parentRange.adapter.checkNodes!=null&&parentRange.adapter.checkNodes.size()!=0) {
                    intent.putExtra(PARENTS_ID, (Serializable) parentRange.adapter.checkNodes);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
