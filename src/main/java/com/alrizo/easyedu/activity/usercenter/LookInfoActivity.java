/*
 * Shows the string passed under "value" in a text view and picks the toolbar title from the int
 * passed under "type".
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.alrizo.easyedu.R;

public class LookInfoActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.info)
    TextView info;
    int type;
    String value;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no bundle, type stays 0 and value stays null.
        if (bundle != null){
            type = bundle.getInt("type");
            value = bundle.getString("value");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_look_info;
    }

    @Override
    protected void init() {
        // Only types 4 and 5 call setToolbar; any other value leaves the toolbar without a title
        // set here.
        if (type == 4){
            setToolbar(titleToolbar,"查看班级");
        }else if (type == 5){
            setToolbar(titleToolbar,"查看职务");
        }

        info.setText(value);
    }
}
