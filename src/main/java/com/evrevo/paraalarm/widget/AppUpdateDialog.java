/*
 * The constructor fills a CommonDialogFragment with a title, a text carrying versionName and a
 * confirm label, and registers this object as its listener. show adds the fragment under an empty
 * tag. Either button dismisses it, and confirm then sends ACTION_VIEW for the stored URL.
 */
package com.evrevo.paraalarm.widget;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.fragment.OnViewStateListener;

/**
 * 版本更新提示框：确认后用浏览器打开下载地址。
 */
public class AppUpdateDialog implements OnViewStateListener {

    private FragmentActivity activity;

    private String url;

    private CommonDialogFragment dialog;

    public AppUpdateDialog(FragmentActivity activity, String url, String versionName) {
        this.activity = activity;
        this.url = url;
        dialog = new CommonDialogFragment();
        dialog.setTitle(activity.getString(R.string.update_dialog_title));
        dialog.setText(activity.getString(R.string.update_dialog_text, versionName));
        dialog.setConfirmText(activity.getString(R.string.update_dialog_confirm));
        dialog.setListener(this);
    }

    public void show() {
        // Shown with an empty tag, so it cannot be looked up by tag later.
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // The URL must be one that some installed app can view; otherwise startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
