/*
 * Closes the personal account detail screen by calling finish on the activity when its view is
 * clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class PersonalAccountDetailFinishListener implements View.OnClickListener {
    final PersonalAccountDetailActivity activity;

    PersonalAccountDetailFinishListener(PersonalAccountDetailActivity personalAccountDetailActivity) {
        this.activity = personalAccountDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
