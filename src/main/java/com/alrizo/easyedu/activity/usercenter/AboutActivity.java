/*
 * Shows an about screen with the app version, the support phone and the support web address.
 * Tapping the address opens it in an in-app web screen. The base class gets the layout from
 * getViewId, and init reads every bound view, so the binding has to be done before init runs.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.utils.SystemUtil;
import com.alrizo.easyedu.R;

public class AboutActivity extends BasicActivity implements View.OnClickListener{

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.url)
    TextView url;

    /**
     * The screen takes no extras.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);

        // The version name is read at runtime from the installed package, not from a resource.
        version.setText(SystemUtil.getVersionName(context));
        phone.setText(getResources().getString(R.string.suport_phone));
        url.setText(getResources().getString(R.string.suport_url));

        url.setOnClickListener(this);
        phone.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the url id is handled. The web screen gets the support address under "url" and a
        // fixed title under "title".
        switch (v.getId()){
            case R.id.url:
                Bundle b = new Bundle();
                b.putString("url",getResources().getString(R.string.suport_url));
                b.putString("title","官方网站");
                startActivity(b, WebViewActivity.class);
                break;
        }
    }
}
