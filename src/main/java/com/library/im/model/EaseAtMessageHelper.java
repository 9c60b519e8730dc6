/*
 * Global, insertion-ordered list of people picked for @ in the message being typed. attach matches
 * the list against the final text once and then clears it. isAt reads the stored ids back on the
 * receiving side.
 */
package com.library.im.model;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊里的 @：记下待发的 名字→聊天 id，发出的群消息里还写着 "@名字" 的，把 id 记进消息属性 em_at_list
 */
public class EaseAtMessageHelper {
    public static final String AT_LIST = "em_at_list";
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    private final Map<String, String> users = new LinkedHashMap<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public void addUser(String displayName, String hid) {
        // Picking the same display name twice keeps one entry, with the later id.
        users.put(displayName, hid);
    }

    public void clear() {
        users.clear();
    }

    /** 给要发的文字消息加上被 @ 的人，然后清空待发名单 */
    public void attach(EMMessage message, String text) {
        List<String> hids = new ArrayList<>();
        for (Map.Entry<String, String> user : users.entrySet())
            if (text.contains("@" + user.getKey())) hids.add(user.getValue());
        if (!hids.isEmpty()) message.setAttribute(AT_LIST, android.text.TextUtils.join(",", hids));
        users.clear();
    }

    /** 这条消息是否 @ 了 hid */
    public boolean isAt(EMMessage message, String hid) {
        for (String id : message.getStringAttribute(AT_LIST, "").split(","))
            if (id.equals(hid)) return true;
        return false;
    }
}
