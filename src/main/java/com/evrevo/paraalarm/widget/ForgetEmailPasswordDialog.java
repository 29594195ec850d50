/*
 * Shows the email address a password reset goes to and asks the user service to send that reset
 * when the views are set up.
 */
package com.evrevo.paraalarm.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.fragment.BaseDialogFragment;

public class ForgetEmailPasswordDialog extends BaseDialogFragment {
    @Bind(R.id.email)
    TextView emailTV;

    private String email;


    private void sendResetEmail() {
        ApiProvider.getUserService().sendPasswordReset(email);
    }

    @Override
    protected void initViews() {
        emailTV.setText(email);
        // setEmail must be called before this runs, since both the label and the request use the
        // stored address.
        sendResetEmail();

    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id is set before delegating to the base class view creation.
        setLayoutId(R.layout.dialog_forget_email_password);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
