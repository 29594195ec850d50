/*
 * Handles the reply to changing demo mode, with demoChecked holding the value that was chosen.
 * Each result sets the switch to demoChecked, whatever Boolean arrives. Completion hides the state
 * views and posts a JobRefreshEvent on the app's EventBus. An error hides the views, flips the
 * switch back and reports through ErrorHandler.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.JobRefreshEvent;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;
import com.evrevo.paraalarm.util.EventBus;

class SettingSetDemoSubscriber extends Subscriber<Object> {
  final SettingActivity activity;
  final boolean demoChecked;

  SettingSetDemoSubscriber(SettingActivity activity, boolean demoChecked) {
    this.activity = activity;
    this.demoChecked = demoChecked;
  }

  @Override public void onNext(Object obj) {
    updateDemoSwitch((Boolean) obj);
  }

  public void updateDemoSwitch(Boolean result) {
    activity.demoSwitch.setChecked(demoChecked);
  }

  @Override public void onCompleted() {
    Logger.info(activity.activityName, "setdemo onCompleted");
    activity.hideStateViews();
    JobRefreshEvent event = new JobRefreshEvent();
    EventBus.getInstance().post(event);
  }

  @Override public void onError(Throwable e) {
    Logger.error(activity.activityName, "setdemo onError:" + e.toString());
    activity.hideStateViews();
    // Reverting to !demoChecked assumes the switch was toggled from the opposite state. For
    // example, choosing true and then failing puts the switch back to false.
    activity.demoSwitch.setChecked(!demoChecked);
    ErrorHandler.getInstance().handleThrowable(e, activity);
  }
}
