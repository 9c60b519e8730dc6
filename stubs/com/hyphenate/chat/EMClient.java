// Stand-in for the Hyphenate (Easemob) chat SDK, whose service is not rebuilt. It keeps the chat on the device
// instead: the logged-in user, every user's conversations and messages, friend requests and contacts, in the app's
// own preferences (JSON). A message to a user is kept for the sender and, as a received message, for that user,
// whose listeners get it when they log in on this device; a group message so for each other member of the chat
// group, whom the app's server names (at its base_url); friend requests travel the same way.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    final Gson gson = new Gson();
    private SharedPreferences preferences;
    Box box = new Box();
    private String currentUser;
    /** The app's server (its base_url), which knows the chat groups' members. */
    String server;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);

    /** What the device keeps. */
    static class Box {
        List<EMMessage> messages = new ArrayList<>();
        /** Friend requests not yet answered: {from, to, reason}. */
        List<String[]> invitations = new ArrayList<>();
        /** Accepted requests the inviter has not been told of: {inviter, new contact}. */
        List<String[]> agreed = new ArrayList<>();
        Map<String, List<String>> contacts = new HashMap<>();
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        Box kept = gson.fromJson(preferences.getString("box", null), Box.class);
        box = kept == null ? new Box() : kept;
        currentUser = preferences.getString("user", null);
        server = context.getString(context.getResources().getIdentifier("base_url", "string", context.getPackageName()));
    }

    void save() {
        preferences.edit().putString("box", gson.toJson(box)).putString("user", currentUser).apply();
    }

    /** Any non-empty user name and password; then hands over what was sent to this user meanwhile. */
    public void login(String username, String password, EMCallBack callBack) {
        if (preferences == null || username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(202, "invalid user name or password");
            return;
        }
        currentUser = username;
        save();
        // onSuccess runs on the caller's thread before login returns, while the SDK logs in in the
        // background and calls back from its own thread.
        callBack.onSuccess();
        chatManager.deliver();
        contactManager.deliver();
    }

    /**
     * unbindToken is ignored here, while in the SDK it asks the server to stop push notifications
     * to this device.
     */
    public void logout(boolean unbindToken, EMCallBack callBack) {
        currentUser = null;
        if (preferences != null) save();
        if (callBack != null) callBack.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
