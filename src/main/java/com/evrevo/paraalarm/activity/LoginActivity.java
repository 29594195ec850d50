/*
 * Login screen that signs a user in by password or by SMS code, chosen by isCodeLoginMode. Both
 * paths MD5-hash the password field's text and pass it to the user service's login with a
 * callback. onLoginSuccess copies the PARA_MTOKEN response header into the user info and saves it
 * and the login name. It then reports the sign-in to Umeng analytics, syncs the client id if one
 * was stored, and opens MainActivity. Forgot-password routes to a phone flow or an email dialog
 * depending on the account's format.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.Md5;
import com.evrevo.paraalarm.model.UserInfo;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.widget.ForgetEmailPasswordDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_username)
    EditText userNameET;

    @Bind(R.id.login_password)
    EditText passwordET;


    /**
     * 是否是短信验证码登录
     */
    boolean isCodeLoginMode = false;


    /**
     * The third argument true marks a code login. The callback also gets the user name and the
     * hashed code.
     */
    final void loginWithCode(final String username, final String code) {
        ApiProvider.getUserService().login(username
                , code, true, new LoginUserCallback(this, username, code));
    }


    /**
     * Assumes the response body is non-null. The token is set before saving so the stored user
     * info includes it.
     */
    final void onLoginSuccess(Response<UserInfo> response) {
        UserInfo userInfo = response.body();
        userInfo.setM_token(response.headers().get("PARA_MTOKEN"));
        // 保存用户信息
        ParaAlarmApp.getInstance().saveUserInfo(userInfo);
        //友盟统计 此用户
        MobclickAgent.onProfileSignIn(userInfo.getUserId());
        ParaAlarmApp.getInstance().saveLoginName(userInfo.getUserLoginName());
        //看是否保存过c_id
        if(!CommonUtils.isEmpty(ParaAlarmApp.getInstance().getClientId())){
            ParaAlarmApp.getInstance().syncClientId();
        }
        // 登陆成功跳转到主页面
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps Back from returning to the login screen.
        finish();
    }


    /**
     * 使用密码登录
     */
    final void loginWithPassword(final String username, final String password) {
        // false marks a password login.
        ApiProvider.getUserService().login(username, password, false, new LoginResponseCallback(this));
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView titleTV = (TextView) findViewById(R.id.actionbar_title);
            titleTV.setText(getString(R.string.login_title));
            // Back is hidden on this screen.
            findViewById(R.id.actionbar_back).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The watcher is added before setText, so filling in the saved login name also triggers
        // it.
        userNameET.addTextChangedListener(new LoginUserNameWatcher(this));
        userNameET.setText(ParaAlarmApp.getInstance().getLoginName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

    }

    @Override
    protected void subscribeEvents() {

        //处理事件过程
        subscriptions.add(
                eventBus.observe()
                        .subscribe(new LoginEventAction(this))
        );
    }

    @OnClick(R.id.login_forget_password)
    public void onForgetPasswordClick() {
        String account = userNameET.getText().toString();
        // A phone number is tested first. Text matching neither phone nor email only shows a
        // toast.
        if (CommonUtils.isPhoneNumber(account)) {
            Intent intent = new Intent(this, ForgetPhonePasswordActivity.class);
            intent.putExtra("phone", account);
            startActivity(intent);
        } else if (CommonUtils.isEmail(account)) {
            //输入邮箱
            ForgetEmailPasswordDialog emailDialog = new ForgetEmailPasswordDialog();
            emailDialog.setEmail(account);
            emailDialog.show(getSupportFragmentManager(), "");
        } else {
            Toast.makeText(this, getString(R.string.login_please_input_right_mail_or_phone), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.login_login)
    public void onLoginClick() {
        if (isCodeLoginMode) {
            showLoadingDialog();
            // In code mode the entered code is MD5-hashed too before it is sent.
            loginWithCode(userNameET.getText().toString(), Md5.md5(passwordET.getText().toString()));
        } else {
            showLoadingDialog();
            loginWithPassword(userNameET.getText().toString(), Md5.md5(passwordET.getText().toString()));
        }
    }

    @OnClick(R.id.login_register)
    public void onRegister() {
        startActivity(new Intent(this, RegActivity.class));
    }

}
