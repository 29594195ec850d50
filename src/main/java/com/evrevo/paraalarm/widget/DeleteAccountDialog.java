/*
 * Confirms deletion of a linked account and, on confirm, sends a delete request with its cluster
 * and job user names. The request runs on an io thread and its result reaches
 * DeleteAccountSubscriber on the main thread, which closes the dialog and reports success or
 * failure to the optional listener.
 */
package com.evrevo.paraalarm.widget;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.BaseActivity;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.fragment.OnViewStateListener;
import com.evrevo.paraalarm.model.RelateSccAccount;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 删除超算账号提示框
 */
public class DeleteAccountDialog implements OnViewStateListener {

    /**
     * Package-private so the subscriber can pass it to the error handler.
     */
    BaseActivity activity;

    private RelateSccAccount account;

    private CommonDialogFragment dialog;

    /**
     * Optional; the subscriber reads it when the request ends.
     */
    AccountDeleteListener listener;

    public DeleteAccountDialog(BaseActivity activity, RelateSccAccount account) {
        this.activity = activity;
        this.account = account;
        dialog = new CommonDialogFragment();
        dialog.setTitle(activity.getString(R.string.add_account_activity_delete_account_title));
        dialog.setText(activity.getString(R.string.add_account_activity_delete_account_text));
        dialog.setCancelTextColored(true);
        dialog.setListener(this);
    }

    public void show() {
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public void setListener(AccountDeleteListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            // Called before the request is sent while the dialog is still open; the dialog closes
            // only when the request ends.
            listener.onDeleteStart();
        }
        ApiProvider.getAlarmService().deleteRelateAccount(account.getClusterName(), account.getJobuserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteAccountSubscriber(this));

    }
}
