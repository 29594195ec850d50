/*
 * Retrofit callback for a UserInfo request. A successful response is passed to
 * handleLoginResponse. A network failure or an unsuccessful response sends the user to login
 * instead.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.util.ErrorHandler;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WelcomeUserInfoCallback implements Callback<UserInfo> {
  final WelcomeActivity activity;

  WelcomeUserInfoCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Call<UserInfo> call, Throwable t) {
    t.printStackTrace();
    activity.goToLogin();
  }

  @Override public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
    if (response.isSuccessful()) {
      activity.handleLoginResponse(response);
    } else {
      try {
        // The error body is read as text for ErrorHandler.handleServerMessage. If reading throws
        // IOException, the message is skipped, but goToLogin still runs afterwards.
        String message = response.errorBody().string();
        ErrorHandler.getInstance().handleServerMessage(message, activity);
      } catch (IOException e) {
        e.printStackTrace();
      }
      activity.goToLogin();
    }
  }
}
