/*
 * Maps an error code to a fixed Chinese message and shows it as a short toast; -1 and a set of
 * server codes each have their own text.
 */
package com.alrizo.easyedu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the text for an error code passed to CallBack.fail.
 */
public class ToastUtils {

    public static void showToast(Context context, int code) {
        String text;
        switch (code) {
            case -1:
                text = "网络连接失败，请检查网络";
                break;
            case 4010001:
                text = "登录已过期，请重新登录";
                break;
            case 4000001:
                text = "参数错误";
                break;
            case 4030001:
                text = "没有操作权限";
                break;
            case 4040001:
                text = "数据不存在";
                break;
            case 4220001:
                text = "账号或密码错误";
                break;
            case 4220002:
                text = "验证码错误或已过期";
                break;
            case 4220003:
                text = "原密码错误";
                break;
            case 4220004:
                text = "已投票或已结束";
                break;
            case 4220005:
                text = "至少保留一个主题";
                break;
            case 5000309:
                text = "请在首页顶部选择孩子";
                break;
            // Any other code shows the generic text with the number appended, so 500 appears as
            // 请求失败(500).
            default:
                text = "请求失败(" + code + ")";
        }
        // Toast requires the call to come from a thread with a looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
