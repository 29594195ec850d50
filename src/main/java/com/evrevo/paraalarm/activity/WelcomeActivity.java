/*
 * Splash screen shown full screen with no title or action bar, which runs a WelcomeStartRunnable
 * after a one-second delay. checkLoginStatus asks the user service for the current user through
 * WelcomeUserInfoCallback. handleLoginResponse stores a returned user, with its token header,
 * before opening the main page, and goToLogin opens the login page. Both finish the splash so it
 * is not left on the back stack.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.util.CommonUtils;

import retrofit2.Response;
import com.evrevo.paraalarm.service.ApiProvider;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_welcome);
        // The one-second delay, 1 * 1000 ms, keeps the splash layout visible before the runnable
        // moves on.
        new Handler().postDelayed(new WelcomeStartRunnable(this), 1 * 1000);
    }

    final void checkLoginStatus() {
        ApiProvider.getUserService().fetchUserInfo(new WelcomeUserInfoCallback(this));
    }

    final void handleLoginResponse(Response<UserInfo> response) {
        UserInfo user = response.body();
        // Only a user with a non-empty id is saved, but the main page opens either way, including
        // when the body is null.
        if (user != null && !CommonUtils.isEmpty(user.getUserId())) {
            // The token comes from the PARA_MTOKEN response header, not the body, and is set
            // before saving so it is stored with the user.
            user.setM_token(response.headers().get("PARA_MTOKEN"));
            ParaAlarmApp.getInstance().saveUserInfo(user);
            ParaAlarmApp.getInstance().saveLoginName(user.getUserLoginName());
        }

        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }
}
