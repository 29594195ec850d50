/*
 * Sends account requests (login, logout, password change, reset and recovery, SMS code, user
 * lookup) to one base URL. It uses two proxies of the same interface that differ only in how
 * response bodies are converted. Calls that need the session token read it from ParaAlarmApp at
 * call time, so they send whatever token the app holds then. Observable-returning methods send
 * nothing until subscribed, login and fetchUserInfo hand results to the caller's Callback, and
 * sendPasswordReset only logs its outcome.
 */
package com.evrevo.paraalarm.service;

import com.igexin.sdk.PushManager;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import rx.Observable;

public class AccountService {

    /**
     * Converts responses with Gson; used by the two calls that return UserInfo.
     */
    private UserAccountApi gsonApi;
    /**
     * Hands each response body back as raw text.
     */
    private UserAccountApi stringApi;

    public AccountService() {
        gsonApi = ApiProvider.createRetrofit("https://user.example/user/api/")
                .create(UserAccountApi.class);
        stringApi = ApiProvider.createRetrofitWithConverter("https://user.example/user/api/", StringConverterFactory.create())
                .create(UserAccountApi.class);
    }

    public Observable<String> logout() {
        Map<String, Object> params = new HashMap<>();
        params.put("token_type", "MTOKEN");
        return stringApi.logout(ParaAlarmApp.getInstance().getToken(), params);
    }

    /**
     * Both passwords must be non-null, as Retrofit rejects a null value in a field map.
     */
    public Observable<String> changePassword(String old, String newPwd) {
        Map<String,String>postChangePwd=new HashMap<>();
        postChangePwd.put("token_type", "MTOKEN");
        postChangePwd.put("old_password",old);
        postChangePwd.put("new_password",newPwd);
        return stringApi.changePassword(ParaAlarmApp.getInstance().getToken(),postChangePwd);
    }


    /**
     * Unlike changePassword, sends no token header, only these three fields.
     */
    public Observable<String> resetPassword(String phone,String code,String new_pwd) {
        Map<String,String>postResetPwd=new HashMap<>();
        postResetPwd.put("phone", phone);
        postResetPwd.put("code",code);
        postResetPwd.put("password",new_pwd);
        return stringApi.resetPassword(postResetPwd);
    }

    /**
     * 忘记密码
     */
    public void sendPasswordReset(String loginId) {
        // The call runs asynchronously and its outcome is only logged, so the caller never learns
        // whether it succeeded.
        Map<String, Object> request=new HashMap<>();
        request.put("login_id",loginId);
        request.put("third_party","SELF");
        stringApi.forgotPassword(request).enqueue(new LoggingCallback<String>(this));
    }




    /**
     * isPhone selects both the field name (phone or email) and the third_party value. device_id
     * comes from the push SDK's client id, and is added only when known, as Retrofit rejects a null
     * value in the field map.
     */
    public void login(String username, String password, boolean isPhone, Callback<UserInfo> cb) {
        Map<String, Object> postLogin = new HashMap<>();
        if (isPhone) {
            postLogin.put("phone",username);
            postLogin.put("third_party","NMPHONE");
        }else{
            postLogin.put("email",username);
            postLogin.put("third_party","SELF");
        }
        postLogin.put("password", password);
        postLogin.put("device","ANDROID");
        postLogin.put("client_version",ParaAlarmApp.versionName);
        String clientId = PushManager.getInstance().getClientid(ParaAlarmApp.getContext());
        if (clientId != null) {
            postLogin.put("device_id", clientId);
        }
        // Enqueue returns at once; on Android, Retrofit delivers the result to cb on the main
        // thread.
        gsonApi.login(postLogin).enqueue(cb);
    }

    public void fetchUserInfo(Callback<UserInfo> cb) {
        Map<String, Object> query = new HashMap<>();
        query.put("client_version",ParaAlarmApp.versionName);
        query.put("token_type","MTOKEN");
        query.put("winfo",true);
        // The device id here comes from the app's stored client id rather than from the push SDK
        // as in login, and is likewise left out when null.
        if (ParaAlarmApp.getInstance().getClientId()!=null) {
            query.put("device_id", ParaAlarmApp.getInstance().getClientId());
        }
        gsonApi.queryUser(ParaAlarmApp.getInstance().getToken(),query).enqueue(cb);
    }

    public Observable<String> requestSmsCode(String phone) {
        return stringApi.requestSms(phone);
    }


}
