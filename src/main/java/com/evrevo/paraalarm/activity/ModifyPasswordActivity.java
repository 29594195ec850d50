/*
 * Lets the user change their password. The confirm button runs validateInput, which checks the
 * trimmed fields and shows a toast for the first problem it finds. Only when validation passes are
 * the old and new passwords hashed with Md5 and sent to the user service on an io thread, with
 * ModifyPasswordSubscriber receiving the result on the main thread. The action bar shows a titled
 * custom view whose back button is wired to ModifyPasswordFinishListener.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.util.Md5;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.old_password)
    EditText oldPasswordET;
    @Bind(R.id.new_password)
    EditText newPasswordET;
    @Bind(R.id.new_password_confirm)
    EditText newPasswordConfirmET;

    /**
     * 校验输入：密码不能为空，两次输入的新密码必须一致
     */
    private boolean validateInput() {
        // Both checks compare trimmed text, so a field of only spaces counts as empty; the confirm
        // field needs no blank check, because it must equal a non-blank new password to pass.
        if("".equals(oldPasswordET.getText().toString().trim()) || "".equals(newPasswordET.getText().toString().trim())) {
            Toast.makeText(this, R.string.modify_password_activity_verify_error1, Toast.LENGTH_SHORT).show();
        } else {
            if (!newPasswordET.getText().toString().trim().equals(newPasswordConfirmET.getText().toString().trim())) {
                Toast.makeText(this, R.string.modify_password_activity_verify_error2, Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setCustomView(R.layout.actionbar_base);
            ((TextView) findViewById(R.id.actionbar_title)).setText(getString(R.string.modify_password_activity_modify_password));
            findViewById(R.id.actionbar_back).setOnClickListener(new ModifyPasswordFinishListener(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    /**
     * 修改密码提交
     */
    @OnClick(R.id.confirm)
    public void onConfirmClick() {
        if(validateInput()) {
            String oldPassword = Md5.md5(oldPasswordET.getText().toString().trim()); //原密码进行md5加密
            // The confirm field is not sent; it only took part in validation.
            String newPassword = Md5.md5(newPasswordET.getText().toString().trim());

            ApiProvider.getUserService().changePassword(oldPassword, newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModifyPasswordSubscriber(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
    }
}
