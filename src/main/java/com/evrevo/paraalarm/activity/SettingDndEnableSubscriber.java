/*
 * Handles the reply to switching the dnd setting. The emitted Boolean is ignored: the views are
 * refreshed from activity.dndEnabled, and that same field is stored under "dnd_enable". dndEnabled
 * must therefore already hold the requested value when a result arrives. Errors go to
 * ErrorHandler.handleThrowable before the state views are hidden.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.util.PrefsHelper;

import rx.Subscriber;

class SettingDndEnableSubscriber extends Subscriber<Object> {
  final SettingActivity activity;

  SettingDndEnableSubscriber(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object obj) {
    onDndEnableChanged((Boolean) obj);
  }

  public void onDndEnableChanged(Boolean result) {
    activity.refreshDndViews();
    PrefsHelper.putUserBoolean(activity, "dnd_enable", activity.dndEnabled);
  }

  @Override public void onCompleted() {
    Logger.info(activity.activityName, "setDndEnable onCompleted");
    activity.hideStateViews();
  }

  @Override public void onError(Throwable e) {
    Logger.error(activity.activityName, "setDndEnable onError:" + e.toString());
    ErrorHandler.getInstance().handleThrowable(e, activity);
    activity.hideStateViews();
  }
}
