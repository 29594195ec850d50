/*
 * Lets the user pick a do-not-disturb start and end time with an hour picker and a minute picker.
 * initData fills four hour and minute strings, either from intent extras or from the current
 * clock, and bindViews shows them and connects the pickers. The startSelected flag decides whether
 * onSelected edits the start or the end, and highlightSelectedTime shows which one is active.
 * Confirming sends the chosen range to the server, while back posts the unchanged initial range on
 * the event bus; both paths finish the activity first.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.bean.KeyValue;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.widget.OnSelectListener;
import com.evrevo.paraalarm.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.evrevo.paraalarm.util.EventBus;

/**
 * 设置勿扰模式页面.
 */
public class DndActivity extends BaseActivity implements OnSelectListener {

  /**
   * Intent extra keys for the incoming range; each value is an hour and a minute joined by the
   * separator below.
   */
  public static String startTimeKey = "start_time";
  public static String endTimeKey = "end_time";

  private String separator = ":";
  private String initialStartTime = "";
  private String initialEndTime = "";
  /**
   * Set to true in initData, so picker changes edit the start time until something clears the
   * flag.
   */
  boolean startSelected;

  String startHour = "";
  String startMinute = "";
  String endHour = "";
  String endMinute = "";

  @Bind(R.id.dnd_start_time)
  View startTimeV;

  @Bind(R.id.dnd_end_time)
  View endTimeV;

  @Bind(R.id.dnd_start_time_hour)
  TextView startTimeHourTV;

  @Bind(R.id.dnd_start_time_minute)
  TextView startTimeMinuteTV;

  @Bind(R.id.dnd_end_time_hour)
  TextView endTimeHourTV;

  @Bind(R.id.dnd_end_time_minute)
  TextView endTimeMinuteTV;

  @Bind(R.id.hour_pv)
  PickerView hourPV;

  @Bind(R.id.minute_pv)
  PickerView minutePV;

  private List<String> hourList;
  private List<String> minuteList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dnd);
  }

  @Override
  protected void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      actionBar.setCustomView(R.layout.actionbar_dnd);

      View actionbarConfirm = findViewById(R.id.confirm);
      actionbarConfirm.setOnClickListener(new DndConfirmClickListener(this));

      View actionbarCancel = findViewById(R.id.actionbar_back);
      actionbarCancel.setOnClickListener(new DndCancelClickListener(this));
    }
  }

  /**
   * Pads to two digits, so 7 becomes "07" while 15 stays "15". Picker items and clock defaults
   * both use it, so they compare equal as strings.
   */
  private String padTime(int value) {
    return value < 10 ? "0" + value : "" + value;
  }

  private void initHours() {
    hourList = new ArrayList<>();
    for (int i = 0; i < 24; i++) {
      hourList.add(padTime(i));
    }
  }

  private void initMinutes() {
    minuteList = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      minuteList.add(padTime(i));
    }
  }

  /**
   * Joins each end as hour, separator, minute, giving for example "22:00" and "07:30". The request
   * runs on the io scheduler, and DndSaveSubscriber gets the result on the main thread along with
   * the range.
   */
  final void submitTimeRange() {
    finish();

    final KeyValue timeRange = new KeyValue();
    timeRange.key = startHour + separator + startMinute;
    timeRange.value = endHour + separator + endMinute;

    // fire off network request
    ApiProvider.getAlarmService()
        .setDndTime(timeRange.key, timeRange.value)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DndSaveSubscriber(this, timeRange));
  }

  /**
   * Posts the range exactly as it arrived, so listeners see no change. If the intent had no
   * extras, both times are still empty strings.
   */
  final void postInitialRange() {
    finish();

    final KeyValue timeRange = new KeyValue();
    timeRange.key = initialStartTime;
    timeRange.value = initialEndTime;

    // post the initial range as an event
    EventBus.getInstance().post(timeRange);
  }

  final void highlightSelectedTime() {
    if (startSelected) {
      startTimeV.setBackgroundResource(R.color.dnd_item_selected);
      endTimeV.setBackgroundResource(R.color.dnd_item_normal);
    } else {
      startTimeV.setBackgroundResource(R.color.dnd_item_normal);
      endTimeV.setBackgroundResource(R.color.dnd_item_selected);
    }
  }

  /**
   * The hour picker sets startHour or endHour and the minute picker sets startMinute or endMinute,
   * depending on startSelected. The matching text view gets the same value, and ids from any other
   * view are ignored.
   */
  @Override
  public void onSelected(PickerView pickerView, String time) {
    switch (pickerView.getId()) {
      case R.id.hour_pv: {
        if (startSelected) {
          startHour = time;
          startTimeHourTV.setText(time);
        } else {
          endHour = time;
          endTimeHourTV.setText(time);
        }
        break;
      }
      case R.id.minute_pv: {
        if (startSelected) {
          startMinute = time;
          startTimeMinuteTV.setText(time);
        } else {
          endMinute = time;
          endTimeMinuteTV.setText(time);
        }
        break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // discard changes
    postInitialRange();
  }

  @Override
  protected void initData() {
    super.initData();

    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      initialStartTime = extras.getString(startTimeKey);
      initialEndTime = extras.getString(endTimeKey);

      // if initial times available, split initial hour & minutes
      if (!CommonUtils.isEmpty(initialStartTime)) {
        // Splitting "08:30" gives "08" and "30". The end time is split the same way, so a
        // non-empty start time means the end extra is also expected in that form.
        startHour = initialStartTime.split(separator)[0];
        startMinute = initialStartTime.split(separator)[1];

        endHour = initialEndTime.split(separator)[0];
        endMinute = initialEndTime.split(separator)[1];
      } else {
        // With no initial start time, both ends default to the current time; at 9:05 they become
        // "09" and "05".
        Calendar calendar = Calendar.getInstance();

        startHour = padTime(calendar.get(Calendar.HOUR_OF_DAY));
        startMinute = padTime(calendar.get(Calendar.MINUTE));
        endHour = padTime(calendar.get(Calendar.HOUR_OF_DAY));
        endMinute = padTime(calendar.get(Calendar.MINUTE));
      }
    }

    startSelected = true;

    initHours();
    initMinutes();
  }

  @Override
  protected void bindViews() {
    super.bindViews();

    // define start/end selection styles
    highlightSelectedTime();
    // define start/end click handlers
    startTimeV.setOnClickListener(new DndStartTimeClickListener(this));

    // update start time viewData
    startTimeHourTV.setText(startHour);
    startTimeMinuteTV.setText(startMinute);

    endTimeV.setOnClickListener(new DndEndTimeClickListener(this));
    // update end time viewData
    endTimeHourTV.setText(endHour);
    endTimeMinuteTV.setText(endMinute);

    // update hour/minute picker viewData
    hourPV.setItems(hourList);
    hourPV.setOnSelectListener(this);

    minutePV.setItems(minuteList);
    minutePV.setOnSelectListener(this);

    // The pickers open on the start time to match startSelected. Selection is by string, so values
    // need padTime's two-digit form.
    hourPV.setSelectedItem(startHour);
    minutePV.setSelectedItem(startMinute);
  }
}
