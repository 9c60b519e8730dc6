/*
 * Builds the single Retrofit instance that the app's API interfaces are created from. initHttp
 * reads the base URL from resources, derives the image and rule URLs from it, and replaces the
 * static http. Every request passes through an OkHttp interceptor that reads user_session at send
 * time and appends it as sessionId. A change to user_session therefore applies to the next request
 * without rebuilding the client.
 */
package com.library.http;

import android.content.Context;

import com.library.R;
import com.library.utils.CheckUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口. initHttp must run once (AppApplication) before Http.http is used.
 */
public class Http {
    public static Http http;
    /**
     * 登录会话, read at request time and sent as the query parameter sessionId.
     */
    public static String user_session;
    /**
     * 服务器根地址, ends in "/".
     */
    public static String baseUrlImage;
    /**
     * 积分规则页面
     */
    public static String baseUrlRule;

    private Retrofit retrofit;

    private Http(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Empty or "null" sessions are not sent.
                if (!CheckUtil.isNull(user_session)) {
                    request = request.newBuilder()
                            .url(request.url().newBuilder().addQueryParameter("sessionId", user_session).build())
                            .build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Gson converts every response body, which is how the JsonResult<T> handed to CallBack
        // gets filled.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static void initHttp(Context context) {
        String baseUrl = context.getString(R.string.base_url);
        baseUrlImage = baseUrl;
        // Assumes base_url ends in "/", which Retrofit also requires of a base URL that has a
        // path, so the rule page path is appended directly.
        baseUrlRule = baseUrl + "constant/pointRule.jhtml";
        http = new Http(baseUrl);
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
