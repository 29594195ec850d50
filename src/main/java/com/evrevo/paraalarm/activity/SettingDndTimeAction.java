/*
 * Applies a start and end time pair delivered as a KeyValue, with key as start and value as end;
 * any other object is ignored. A changed pair is stored on the activity, passed through
 * saveDndSetting and written to user preferences.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.bean.KeyValue;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.PrefsHelper;

import rx.functions.Action1;

class SettingDndTimeAction implements Action1<Object> {
  final SettingActivity activity;

  SettingDndTimeAction(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    if (o instanceof KeyValue) {
      String startTime = ((KeyValue)o).key;
      String endTime = ((KeyValue)o).value;
      if (CommonUtils.isEmpty(startTime)) {
        // startTime为空，关闭免打扰，设置dndEnabled为false
        activity.dndEnabled = false;
        activity.refreshDndViews();
      } else {
        // An identical pair skips all saving, so receiving the stored times again does nothing.
        // dndStartTime and dndEndTime must be non-null at this point.
        if(!activity.dndStartTime.equals(startTime) || !activity.dndEndTime.equals(endTime)) {
          activity.dndStartTime = startTime;
          activity.dndEndTime = endTime;
          activity.saveDndSetting();
          PrefsHelper.putUserString(activity, "dnd_start_time", activity.dndStartTime);
          PrefsHelper.putUserString(activity, "dnd_end_time", activity.dndEndTime);
        }
      }
    }
  }
}
