/*
 * Reads and writes values in the private "paraalarm_data" SharedPreferences file. The plain
 * methods use the key as given. The user methods append "@_@" and the current user id, e.g. key
 * "account" for user 42 becomes "account@_@42", so each user has a separate value. Writes use
 * commit, which writes to disk before returning and reports whether it worked.
 */
package com.evrevo.paraalarm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.UserInfo;

public class PrefsHelper {
  public static int getInt(Context context, String key, int defValue) {
    return context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE).getInt(key, defValue);
  }

  public static boolean putString(Context context, String key, String content) {
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(key, content);
    // commit blocks the calling thread until the write finishes and returns false if it failed.
    return editor.commit();
  }

  public static boolean putUserBoolean(Context context, String key, boolean content) {
    // The key depends on whoever is signed in when this runs, so a value written for one user is
    // never read back for another.
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String userKey = key + "@_@" + userInfo.getUserId();
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(userKey, content);
    return editor.commit();
  }

  public static String getString(Context context, String key, String defValue) {
    return context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE).getString(key, defValue);
  }

  public static boolean getUserBoolean(Context context, String key, boolean defValue) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String userKey = key + "@_@" + userInfo.getUserId();
    // Returns defValue when nothing has been stored under this key for the current user.
    return context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE).getBoolean(userKey, defValue);
  }

  public static boolean putUserString(Context context, String key, String content) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String userKey = key + "@_@" + userInfo.getUserId();
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(userKey, content);
    return editor.commit();
  }

  public static String getUserString(Context context, String key, String defValue) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String userKey = key + "@_@" + userInfo.getUserId();
    return context.getSharedPreferences("paraalarm_data", Context.MODE_PRIVATE).getString(userKey, defValue);
  }
}
