// Stand-in for the Umeng analytics SDK's MobclickAgent, written for this project.
package com.umeng.analytics;

import android.util.Log;

/**
 * Sends nothing anywhere; only logs what it is told.
 */
public class MobclickAgent {
    public static void onProfileSignIn(String id) {
        Log.i("MobclickAgent", "onProfileSignIn " + id);
    }
}
