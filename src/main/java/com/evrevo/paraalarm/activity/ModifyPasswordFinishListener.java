/*
 * Closes the change-password screen by calling finish on the activity when its view is clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class ModifyPasswordFinishListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordFinishListener(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
