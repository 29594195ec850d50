package com.evrevo.paraalarm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.UserInfo;

public class PrefsHelper {
  public static int getInt2(Context context, String key, int i) {
    return context.getSharedPreferences("paraalarm_data", 0).getInt(key, i);
  }

  public static boolean putString(Context context, String key, String content) {
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", 0);
    boolean result;
    SharedPreferences.Editor e = sp.edit();
    e.putString(key, content);
    // commit() writes synchronously and returns whether the value reached storage.
    result = e.commit();
    return result;
  }

  public static boolean putUserBoolean(Context context, String key, boolean content) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String key2 = key + "@_@" + userInfo.getUserId();
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", 0);
    boolean result;
    SharedPreferences.Editor e = sp.edit();
    e.putBoolean(key2, content);
    result = e.commit();
    return result;
  }

  /**
   * Reads the key as given. A value written by putUserString under the same key is not seen here.
   */
  public static String getString2(Context context, String key, String defValue) {
    return context.getSharedPreferences("paraalarm_data", 0).getString(key, defValue);
  }

  public static boolean getUserBoolean(Context context, String key, boolean defValue) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String key2 = key + "@_@" + userInfo.getUserId();
    return context.getSharedPreferences("paraalarm_data", 0).getBoolean(key2, defValue);
  }

  public static boolean putUserString(Context context, String key, String content) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String key2 = key + "@_@" + userInfo.getUserId();
    SharedPreferences sp = context.getSharedPreferences("paraalarm_data", 0);
    boolean result;
    SharedPreferences.Editor e = sp.edit();
    e.putString(key2, content);
    result = e.commit();
    return result;
  }

  public static String getUserString(Context context, String key, String defValue) {
    UserInfo userInfo = ParaAlarmApp.getInstance().getUserInfo(false);
    String key2 = key + "@_@" + userInfo.getUserId();
    return context.getSharedPreferences("paraalarm_data", 0).getString(key2, defValue);
  }
}
