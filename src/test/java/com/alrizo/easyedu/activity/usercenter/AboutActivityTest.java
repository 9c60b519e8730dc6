/*
 * Checks the about screen's version and phone text, then fetches each page over HTTP with OkHttp
 * and checks its HTML content type and its title.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.library.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J70: the about screen shows the version and support contacts; the pages the app opens in a WebView are served. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsAboutAndServesItsPages() throws Exception {
        Backend.setUp();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals("000-0000000", ((TextView) activity.findViewById(R.id.phone)).getText().toString());

        // Each pair is a path under the image base URL and its expected title; an empty path means
        // the rule page's own base URL is used.
        String[][] pages = {{"constant/about.jhtml", "关于我们"}, {"constant/introduction.jhtml", "功能介绍"}, {"", "积分规则"}};
        for (String[] page : pages) {
            String url = page[0].isEmpty() ? Http.baseUrlRule : Http.baseUrlImage + page[0];
            // try-with-resources closes each response, and the URL is the assertion message, so a
            // failing page is named.
            try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue(reply.header("Content-Type").startsWith("text/html"));
                assertTrue(url, reply.body().string().contains("<title>" + page[1] + "</title>"));
            }
        }
    }
}
