/*
 * Closes the My Accounts screen by calling finish on its activity when the view is clicked.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class MyAccountsFinishListener implements View.OnClickListener {
    final MyAccountsActivity activity;

    MyAccountsFinishListener(MyAccountsActivity myAccountsActivity) {
        this.activity = myAccountsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
