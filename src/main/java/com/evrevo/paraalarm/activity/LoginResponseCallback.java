/*
 * Retrofit callback for a login request. Both outcomes first dismiss the loading dialog. A 2xx
 * response goes to onLoginSuccess. A failed call goes to the error handler with the activity. A
 * non-2xx response has its error body read as text and passed to handleServerMessage.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.util.ErrorHandler;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录响应
 */
class LoginResponseCallback implements Callback<UserInfo> {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable throwable) {
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().handleThrowable(throwable, activity);
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        activity.dismissLoadingDialog();
        if (response.isSuccessful()) {
            activity.onLoginSuccess(response);
        } else {
            try {
                // string() reads the error body once and can throw IOException, which is only
                // printed, so the user then sees no message.
                String msg = response.errorBody().string();
                // Unlike onFailure, this passes null instead of the activity as the second
                // argument.
                ErrorHandler.getInstance().handleServerMessage(msg, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
