/*
 * Confirmation dialog for cancelling one job, identified by jid and cid. The constructor
 * configures a CommonDialogFragment and registers this object as its listener. On confirm it
 * dismisses the dialog, tells the optional JobActionCallback the action started, and runs
 * submitCommand on an IO thread. Results are delivered on the main thread to a
 * JobCancelSubscriber, which reads activity and listener back from this object.
 */
package com.evrevo.paraalarm.widget;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.BaseActivity;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.fragment.OnViewStateListener;
import com.evrevo.paraalarm.service.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 取消作业提示框：确认后向服务器提交取消命令，完成后发出JobRefreshEvent。
 */
public class JobCancelDialog implements OnViewStateListener {

    /**
     * Package-private so JobCancelSubscriber can hand it to ErrorHandler.
     */
    BaseActivity activity;

    private int jid;

    private String cid;

    private CommonDialogFragment dialog;

    /**
     * Read by JobCancelSubscriber only when the request ends, so it must already be set at confirm
     * time for onActionStart to be called.
     */
    JobActionCallback listener;

    public JobCancelDialog(BaseActivity activity, int jid, String cid) {
        this.activity = activity;
        this.jid = jid;
        this.cid = cid;
        dialog = new CommonDialogFragment();
        dialog.setTitle(activity.getString(R.string.job_cancel_dialog_title));
        dialog.setText(activity.getString(R.string.job_cancel_dialog_text));
        dialog.setCancelTextColored(true);
        dialog.setListener(this);
    }

    public void show() {
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public void setListener(JobActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        if (listener != null) {
            listener.onActionStart();
        }
        // The command is sent only after the dialog is dismissed and the start callback has run.
        ApiProvider.getAlarmService().submitCommand(jid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JobCancelSubscriber(this));
    }
}
