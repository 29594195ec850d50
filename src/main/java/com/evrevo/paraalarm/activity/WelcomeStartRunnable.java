/*
 * Chooses the next step from the welcome screen. If the app reports a logged-in user,
 * checkLoginStatus runs; otherwise goToLogin sends the user to login.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.ParaAlarmApp;

class WelcomeStartRunnable implements Runnable {
  final WelcomeActivity activity;

  WelcomeStartRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (ParaAlarmApp.getInstance().isLoggedIn()) {
      activity.checkLoginStatus();
    } else {
      activity.goToLogin();
    }
  }
}
