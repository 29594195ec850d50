/*
 * Closes the add-account screen when its view is clicked, by calling finish on the activity passed
 * in at construction.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class AddAccountFinishListener implements View.OnClickListener {
    final AddAccountActivity activity;

    AddAccountFinishListener(AddAccountActivity addAccountActivity) {
        this.activity = addAccountActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
