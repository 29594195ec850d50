/*
 * Closes the personal account screen by calling finish on its activity when the view is clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class PersonalAccountFinishListener implements View.OnClickListener {
    final PersonalAccountActivity activity;

    PersonalAccountFinishListener(PersonalAccountActivity personalAccountActivity) {
        this.activity = personalAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
