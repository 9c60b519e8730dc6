// Stand-in for the GeTui push SDK's (com.igexin.sdk, not served) PushManager. No push server is reached:
// initialize turns push on and gives the device a client id, made once and kept in SharedPreferences.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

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
