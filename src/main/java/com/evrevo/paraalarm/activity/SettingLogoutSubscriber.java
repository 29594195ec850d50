/*
 * Finishes a logout request, ignoring each emitted string. Completion dismisses the loading dialog
 * and then calls ParaAlarmApp.logout. An error dismisses the dialog and reports through
 * ErrorHandler, and logout is not called.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.util.ErrorHandler;

import rx.Subscriber;

class SettingLogoutSubscriber extends Subscriber<Object> {
  final SettingActivity activity;

  SettingLogoutSubscriber(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object obj) {
    onLogoutResult((String) obj);
  }

  public void onLogoutResult(String result) {
    // do nothing
  }

  @Override public void onCompleted() {
    activity.dismissLoadingDialog();
    ParaAlarmApp.getInstance().logout();
  }

  @Override public void onError(Throwable e) {
    activity.dismissLoadingDialog();
    ErrorHandler.getInstance().handleThrowable(e, activity);
  }
}
