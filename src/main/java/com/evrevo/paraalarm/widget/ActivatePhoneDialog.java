/*
 * Asks, in a titleless confirm dialog, whether to activate a phone account. Confirm opens
 * ActivatePhoneAccountActivity with the phone and password given to the constructor as string
 * extras; cancel only closes the dialog.
 */
package com.evrevo.paraalarm.widget;

import android.content.Intent;
import android.os.Bundle;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.ActivatePhoneAccountActivity;
import com.evrevo.paraalarm.activity.BaseActivity;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.fragment.OnViewStateListener;

public class ActivatePhoneDialog implements OnViewStateListener {

    private BaseActivity activity;

    private CommonDialogFragment dialog;

    private String phone;

    private String password;

    /**
     * The dialog is built here and registers this object as its listener for confirm and cancel.
     */
    public ActivatePhoneDialog(BaseActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        dialog = new CommonDialogFragment();
        dialog.setTitleVisible(false);
        dialog.setText(activity.getString(R.string.activate_phone_account_text));
        dialog.setConfirmText(activity.getString(R.string.activate_phone_account_activate));
        dialog.setConfirmTextColored(true);
        dialog.setListener(this);
    }

    public void show() {
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public void dismiss() { dialog.dismiss(); }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(activity, ActivatePhoneAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Dismissing after startActivity closes the dialog once the next screen has been
        // requested.
        dismiss();
    }
}
