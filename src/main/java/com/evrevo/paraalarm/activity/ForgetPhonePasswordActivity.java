/*
 * Resets a password using an SMS code sent to the phone number passed in the intent. Binding the
 * views requests a code at once, and a Timer task then drives a 60-second countdown in place of
 * the request button. Confirming validates the two password fields, shows a loading dialog, and
 * sends the phone number, the code and an MD5 hash of the password.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.util.Md5;

import java.util.Timer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 根据手机短信忘记密码页面.
 */
public class ForgetPhonePasswordActivity extends BaseActivity {

  String phoneNumber;

  /**
   * The countdown task and handler are both given this activity; countdownSeconds resets to 60
   * each time a countdown starts.
   */
  Timer countdownTimer;
  int countdownSeconds;
  VerifyCodeCountdownHandler countdownHandler;

  @Bind(R.id.phone)
  TextView phoneTV;

  @Bind(R.id.verify_code)
  EditText verifyCodeET;

  @Bind(R.id.verify_code_time)
  TextView verifyCodeTimeTV;

  @Bind(R.id.request_verify_code)
  View requestVerifyCodeView;

  @Bind(R.id.phone_password)
  EditText phonePasswordET;

  @Bind(R.id.phone_password_confirm)
  EditText phonePasswordConfirmET;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_phone_password);
  }

  @Override
  protected void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      actionBar.setCustomView(R.layout.actionbar_base);

      TextView actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
      actionbarTitle.setText(getString(R.string.forget_email_dialog_forget_password));

      View actionbarClose = findViewById(R.id.actionbar_back);
      actionbarClose.setOnClickListener(new ForgetPasswordCloseListener(this));
    }
  }

  private void startCountdown() {
    countdownSeconds = 60;
    verifyCodeTimeTV.setVisibility(View.VISIBLE);
    requestVerifyCodeView.setVisibility(View.GONE);
    VerifyCodeCountdownTask task = new VerifyCodeCountdownTask(this);
    countdownTimer = new Timer();
    // The task runs at once and then every 1000 ms until the timer is cancelled.
    countdownTimer.schedule(task, 0L, 1000L);
  }

  /**
   * The countdown starts before the request so the button is hidden straight away and cannot fire
   * a second request while this one is pending.
   */
  private void requestVerifyCode() {
    // start countdown ui right away
    startCountdown();

    // fire off network request
    ApiProvider.getUserService()
        .requestSmsCode(phoneNumber)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new VerifyCodeSendSubscriber(this));
  }

  private boolean validatePasswords() {
    boolean valid = false;
    String password = phonePasswordET.getText().toString().trim();
    String confirm = phonePasswordConfirmET.getText().toString().trim();

    // Both fields are trimmed first. The password must be 6 to 12 characters, so "abc12" fails
    // before it is compared with the confirmation.
    if (password == null || password.length() < 6 || password.length() > 12) {
      Toast.makeText(this, R.string.forget_phone_password_password_hint1, Toast.LENGTH_SHORT).show();
    } else if (!password.equals(confirm)) {
      Toast.makeText(this, R.string.forget_phone_password_verify_error, Toast.LENGTH_SHORT).show();
    } else {
      valid = true;
    }

    return valid;
  }

  private void submitNewPassword() {
    if (validatePasswords()) {
      // show loading dialog
      showLoadingDialog();

      // fire off network request
      ApiProvider.getUserService()
          .resetPassword(phoneNumber, verifyCodeET.getText().toString().trim(), Md5.md5(phonePasswordET.getText().toString().trim()))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new PasswordResetSubscriber(this));
    }
  }

  @Override
  protected void initData() {
    super.initData();

    phoneNumber = getIntent().getStringExtra("phone");
    countdownHandler = new VerifyCodeCountdownHandler(this);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    phoneTV.setText(phoneNumber);

    // Opening the screen sends a code request with no click needed.
    requestVerifyCode();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countdownTimer.cancel();
  }

  @OnClick(R.id.request_verify_code)
  public void onRequestVerifyCodeClick() {
    requestVerifyCode();
  }

  @OnClick(R.id.confirm)
  public void onConfirmClick() {
    submitNewPassword();
  }
}
