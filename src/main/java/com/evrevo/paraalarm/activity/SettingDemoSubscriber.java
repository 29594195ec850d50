/*
 * Applies the fetched demo flag to demoSwitch for each emitted Boolean. Both completion and error
 * hide the state views, so the loading display ends either way. An error is only logged and leaves
 * the switch unchanged.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

class SettingDemoSubscriber extends Subscriber<Object> {
  final SettingActivity activity;

  SettingDemoSubscriber(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object obj) {
    updateDemoSwitch((Boolean) obj);
  }

  public void updateDemoSwitch(Boolean isDemo) {
    activity.demoSwitch.setChecked(isDemo);
  }

  @Override public void onCompleted() {
    Logger.info(activity.activityName, "isDemo onCompleted");
    activity.hideStateViews();
  }

  @Override public void onError(Throwable e) {
    Logger.error(activity.activityName, "isDemo onError:" + e.toString());
    activity.hideStateViews();
  }
}
