/*
 * Closes the registration screen by calling finish on its activity when the view is clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class RegFinishListener implements View.OnClickListener {
    final RegActivity activity;

    RegFinishListener(RegActivity regActivity) {
        this.activity = regActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
