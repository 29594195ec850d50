/*
 * Receives the version response string. Each result hides the state views and hands the string to
 * handleVersionResponse. Completion does nothing, and an error goes to ErrorHandler before the
 * views are hidden.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;

import rx.Subscriber;

class SettingStringSubscriber extends Subscriber<Object> {
  final SettingActivity activity;

  SettingStringSubscriber(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
    // nothing
  }

  @Override public void onError(Throwable e) {
    ErrorHandler.getInstance().handleThrowable(e, activity);
    activity.hideStateViews();
  }

  @Override public void onNext(Object obj) {
    showResult((String) obj);
  }

  public void showResult(String result) {
    activity.hideStateViews();
    activity.handleVersionResponse(result);
  }
}
