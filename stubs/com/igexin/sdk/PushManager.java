// Stand-in for the GeTui push SDK's (com.igexin.sdk, not served) PushManager. No push server is reached:
// initialize turns push on, gives the device a client id, made once and kept in SharedPreferences, and tells it
// to the app as the SDK 2.x does, by the broadcast "com.igexin.sdk.action.<PUSH_APPID>" with the int extra
// "action" 10002 (GET_CLIENTID) and "clientid". Pass-through messages come by the same broadcast with "action"
// 10001 (GET_MSG_DATA) and the byte[] "payload"; with no push server, only a test or a tool sends those.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private boolean turnedOn;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains("clientid")) {
            preferences.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        turnedOn = true;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("PUSH_APPID") != null) {
                // The client id broadcast goes out at once, inside initialize, whereas the real
                // SDK reports its client id only after registering with its server.
                context.sendBroadcast(new Intent("com.igexin.sdk.action." + meta.getString("PUSH_APPID"))
                        .setPackage(context.getPackageName())
                        .putExtra("action", 10002).putExtra("clientid", getClientid(context)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: nobody to tell
        }
    }

    public boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    /**
     * "" until initialize has run in this process.
     */
    public String getClientid(Context context) {
        return turnedOn ? preferences(context).getString("clientid", "") : "";
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
    }
}
