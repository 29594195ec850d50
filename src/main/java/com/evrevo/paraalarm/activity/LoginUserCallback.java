/*
 * Retrofit callback for a login by account and password that also handles accounts needing
 * activation. The loading dialog is dismissed first in every case. Success goes to onLoginSuccess,
 * and a transport failure is logged and handed to the error handler. A non-2xx error body is
 * checked for code 425, which opens the activation dialog instead of showing the server message.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.widget.ActivatePhoneDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录响应，账号未激活时弹出激活对话框
 */
class LoginUserCallback implements Callback<UserInfo> {

    final LoginActivity activity;
    final String account;
    /**
     * The credentials are kept only to hand to ActivatePhoneDialog when the reply carries code
     * 425.
     */
    final String password;

    LoginUserCallback(LoginActivity activity, String account, String password) {
        super();
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable throwable) {
        activity.dismissLoadingDialog();
        Logger.error(activity.activityName, throwable.toString());
        ErrorHandler.getInstance().handleThrowable(throwable, activity);
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        activity.dismissLoadingDialog();
        if (response.isSuccessful()) {
            activity.onLoginSuccess(response);
        } else {
            try {
                String msg = response.errorBody().string();
                // This is a plain substring test on the raw JSON text, so it matches only the
                // exact form "code":425 with no space after the colon. A body such as "code": 425
                // falls through to handleServerMessage.
                if (msg.contains("\"code\":425")) {
                    new ActivatePhoneDialog(activity, account, password).show();
                } else {
                    ErrorHandler.getInstance().handleServerMessage(msg, activity);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
