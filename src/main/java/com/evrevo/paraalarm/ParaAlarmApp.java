/*
 * Application subclass that holds process-wide state: onCreate stores the single instance, reads
 * the version name, fills two lookup maps from paired resource arrays, starts the image loader and
 * loads alarm type names from a config file, first copying the default file if none exists. The
 * logged-in user is cached in memory and also stored as JSON in preferences under "user_info". The
 * token, display name, email and login state are all derived from that cache. The login name and
 * client id live only in preferences. logout clears the user, replaces the account list, posts
 * FinishEvent and opens LoginActivity.
 */
package com.evrevo.paraalarm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evrevo.paraalarm.activity.LoginActivity;
import com.evrevo.paraalarm.bean.FinishEvent;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.service.LoggingCallback;
import com.evrevo.paraalarm.util.AlarmTypeConfig;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.EventBus;
import com.evrevo.paraalarm.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：保存登录用户、推送ClientID、账号列表与报警类型名称。
 */
public class ParaAlarmApp extends Application {

    /**
     * Value returned by getLoginType.
     */
    public enum LOGIN_TYPE { MPHONE, EMAIL }

    /**
     * Set in onCreate; getContext dereferences it, so a call before onCreate throws
     * NullPointerException.
     */
    private static ParaAlarmApp instance;
    /**
     * Stays "" when the package lookup fails.
     */
    public static String versionName = "";
    /** 中心代码 -> 显示名称 */
    public static Map<String, String> centerNames = new HashMap<>();
    /** 作业状态 -> 颜色 */
    public static Map<String, String> jobStateColors = new HashMap<>();

    /**
     * In-memory copy of the stored user; null means not yet read or logged out, and
     * getUserInfo(false) then reads preferences again.
     */
    private UserInfo userInfo;
    /**
     * getAccounts hands out this same list, so callers that change it change the app's state.
     */
    private List<Account> accounts = new ArrayList<>();
    /**
     * Keys have the form "category/type", as built by getAlarmTypeName.
     */
    private Map<String, String> alarmTypes = new HashMap<>();

    public static ParaAlarmApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Pairs are matched by index: the values array must be at least as long as the keys array.
        fillMap(centerNames, R.array.center_codes, R.array.center_names);
        fillMap(jobStateColors, R.array.job_states, R.array.job_state_colors);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Copies the default only when the file is missing, so an existing config is kept across
        // starts.
        if (!new File(AlarmTypeConfig.configPath).exists()) {
            AlarmTypeConfig.copyDefaultConfig();
        }
        setAlarmTypes(AlarmTypeConfig.loadTypes());
    }

    /**
     * For each index i, keys[i] maps to values[i]; a repeated key keeps the later value, and extra
     * values are ignored.
     */
    private void fillMap(Map<String, String> map, int keysId, int valuesId) {
        String[] keys = getResources().getStringArray(keysId);
        String[] values = getResources().getStringArray(valuesId);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
    }

    public void saveUserInfo(UserInfo user) {
        userInfo = user;
        // A null user is stored as "", which getUserInfo reads back as no user.
        PrefsHelper.putString(this, "user_info", user == null ? "" : user.toJson());
    }

    /**
     * @param reload true 时从本地存储重新读取
     */
    public UserInfo getUserInfo(boolean reload) {
        // Reads preferences on request or when nothing is cached; an empty stored string yields
        // null.
        if (reload || userInfo == null) {
            String json = PrefsHelper.getString(this, "user_info", "");
            userInfo = CommonUtils.isEmpty(json) ? null : UserInfo.fromJson(json);
        }
        return userInfo;
    }

    public String getToken() {
        UserInfo user = getUserInfo(false);
        return user == null ? null : user.getM_token();
    }

    public boolean isLoggedIn() {
        // A null or empty token counts as logged out, e.g. right after logout.
        return !CommonUtils.isEmpty(getToken());
    }

    public String getUserName() {
        UserInfo user = getUserInfo(false);
        if (user == null) {
            return "";
        }
        // Falls back to the login name when the name is empty, e.g. name "" and login name "u01"
        // give "u01".
        return CommonUtils.isEmpty(user.getName()) ? user.getUserLoginName() : user.getName();
    }

    public String getEmail() {
        UserInfo user = getUserInfo(false);
        return user == null ? null : user.getEmail();
    }

    public LOGIN_TYPE getLoginType() {
        // Any stored login name that is not a phone number, including "", gives EMAIL.
        return CommonUtils.isPhoneNumber(getLoginName()) ? LOGIN_TYPE.MPHONE : LOGIN_TYPE.EMAIL;
    }

    public void saveLoginName(String name) {
        PrefsHelper.putString(this, "login_name", name);
    }

    public String getLoginName() {
        return PrefsHelper.getString(this, "login_name", "");
    }

    public void setClientId(String clientId) {
        PrefsHelper.putString(this, "client_id", clientId);
    }

    public String getClientId() {
        // Returns null when no client id was ever stored.
        return PrefsHelper.getString(this, "client_id", null);
    }

    /**
     * 将推送ClientID随用户查询请求发给服务器
     */
    public void syncClientId() {
        // The reply goes only to the LoggingCallback; this method neither waits for it nor updates
        // userInfo.
        ApiProvider.getUserService().fetchUserInfo(new LoggingCallback<UserInfo>(ApiProvider.getUserService()));
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setAlarmTypes(Map<String, String> types) {
        alarmTypes = types;
    }

    public String getAlarmTypeName(int category, int type) {
        // For category 2 and type 5 the key is "2/5"; an unknown pair gives null.
        return alarmTypes.get(category + "/" + type);
    }

    /**
     * 清除登录状态，关闭所有页面并打开登录页
     */
    public void logout() {
        // Clears both the cache and the stored JSON, so isLoggedIn becomes false.
        saveUserInfo(null);
        accounts = new ArrayList<>();
        EventBus.getInstance().post(new FinishEvent());
        Intent intent = new Intent(this, LoginActivity.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void handleUnauthorized() {
        // Treated exactly like a user-initiated logout.
        logout();
    }
}
