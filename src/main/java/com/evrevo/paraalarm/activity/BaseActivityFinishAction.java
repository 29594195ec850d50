/*
 * Finishes the bound BaseActivity when call receives a FinishEvent; any other object passed in is
 * ignored.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.FinishEvent;

import rx.functions.Action1;

class BaseActivityFinishAction implements Action1<Object> {
  final BaseActivity activity;

  BaseActivityFinishAction(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    if (o instanceof FinishEvent) {
      activity.finish();
    }
  }
}
