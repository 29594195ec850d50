// Stand-in for the Getui push SDK's PushManager, written for this project.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Hands out a client id that stays the same for this install: a UUID made on first use and kept
 * in the app's SharedPreferences.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null, since callers put it into a Retrofit field map.
     */
    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
