/*
 * Shows one web page. onGetBundle reads url and title from extras, which must be present, and init
 * sets the back-arrow toolbar and loads the page with JavaScript enabled.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.R;

/**
 * 网页：extras "url" 地址，"title" 标题
 */
public class WebViewActivity extends BasicActivity {
    private String url;
    private String title;

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    protected void init() {
        // A null title leaves the title from the layout or the screen label.
        setToolbar((Toolbar) findViewById(R.id.title_toolbar), title);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接也在这里打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
