/*
 * Handles the result of a password change. Emitted messages are only logged, success shows a toast
 * and logs the user out, and failure is reported through the error handler.
 */
package com.evrevo.paraalarm.activity;

import android.widget.Toast;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

class ModifyPasswordSubscriber extends rx.Subscriber {
    final ModifyPasswordActivity activity;

    ModifyPasswordSubscriber(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    public void showPasswordMessage(String msg) {
        Logger.debug(this.activity.activityName, msg);
    }

    @Override
    public void onCompleted() {
        Toast.makeText(this.activity, R.string.modify_password_activity_success, Toast.LENGTH_SHORT).show();
        // Logout follows only success; on error no logout happens and the session is left as it
        // was.
        ParaAlarmApp.getInstance().logout();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "onConfirmClick:" + e.toString());
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
    }

    @Override
    public void onNext(Object msg) {
        showPasswordMessage((String) msg);
    }
}
