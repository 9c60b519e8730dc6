/*
 * Declares an activity that inflates activity_point_layout and has a web view field, but its
 * bundle and init hooks do nothing, so no page is loaded.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.alrizo.easyedu.R;

public class PointRuleActivity extends BasicActivity {

	@InjectView(R.id.webview)
	WebView webView;

	@Override
	protected void onGetBundle(Bundle bundle) {

	}

	@Override
	protected int getViewId() {
		return R.layout.activity_point_layout;
	}

	@Override
	protected void init() {

	}
}
