/*
 * Stateless static helpers that check phone numbers and emails, convert dp to pixels and format
 * dates, durations and numbers as text. The date helpers build a new SimpleDateFormat on each
 * call, which uses the device's default time zone and locale. formatDuration takes its day suffix
 * from the app's string resources.
 */
package com.evrevo.paraalarm.util;

import android.content.Context;
import android.os.Build;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 公共类
 */
public class CommonUtils {
  /**
   * 判断是否为电话号码，准确的讲，是判断是否为手机号
   *
   * @param phoneNumber 电话号码
   * @return true为是
   */
  public static boolean isPhoneNumber(String phoneNumber) {
    // Rejects null and empty input here; input made only of spaces gets past this check and then
    // fails the pattern after trimming.
    if (isEmpty(phoneNumber)) return false;

    // After trimming, accepts exactly 11 digits where the first is 1, e.g. "10000000000" matches
    // but "+10000000000" does not.
    return phoneNumber.trim()
        .matches("^1\\d{10}$");
  }

  /**
   * 判断是否为邮箱
   *
   * @param email 邮箱
   * @return true为是
   */
  public static boolean isEmail(String email) {
    if (isEmpty(email)) return false;

    String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]"
        + "{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$";

    // Unlike isPhoneNumber, the input is not trimmed, so spaces around it make the match fail;
    // each dot-separated domain label must start and end with a letter or digit.
    return email.matches(regex);
  }

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  public static int dpToPx(Context context, int dp) {
    // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. density
    // 1.5 and 3dp give 4.5 + 0.5 = 5.0, which becomes 5.
    return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
  }

  public static int getSdkVersion() {
    return Integer.valueOf(Build.VERSION.SDK);
  }

  public static String formatDate(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(calendar.getTime());
  }

  public static String formatClockTime(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    return format.format(calendar.getTime());
  }

  public static String formatTwoDecimals(float origin) {
    // Always prints two decimals and at least one integer digit, e.g. 0.5f gives "0.50" and
    // 3.14159f gives "3.14".
    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    return decimalFormat.format(origin);
  }

  /**
   * Splits a count of seconds into days, hours, minutes and seconds, e.g. 90061 gives 1 day and
   * then "01:01:01".
   */
  public static String formatDuration(long seconds) {
    int hour = 0;
    int minute = 0;
    int second = 0;
    int day = 0;
    if (seconds >= 86400) {
      day = (int) seconds / 86400;
    }
    // Each remainder removes the unit just counted, so the later checks see only the seconds that
    // are left.
    seconds = seconds % 86400;
    if (seconds >= 3600) {
      hour = (int) seconds / 3600;
    }
    seconds = seconds % 3600;
    if (seconds >= 60) {
      minute = (int) seconds / 60;
    }
    second = (int) seconds % 60;
    StringBuffer durationText = new StringBuffer();
    // The day part and its suffix appear only when there is at least one full day.
    if (day > 0) {
      durationText.append(day + ParaAlarmApp.getContext()
          .getString(R.string.day));
    }
    // Each field is padded to two digits; hours stay below 24 because whole days were removed
    // first.
    durationText.append(hour >= 10 ? "" + hour : ("0" + hour))
        .append(":")
        .append(minute >= 10 ? "" + minute : ("0" + minute))
        .append(":")
        .append(second >= 10 ? "" + second : ("0" + second));
    return durationText.toString();
  }

  public static String formatDateTime(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(calendar.getTime());
  }

  public static String formatDateTimeOrNA(long upTime) {
    // Zero and negative values show "N/A" in place of a date counted from the epoch.
    if (upTime <= 0) {
      return "N/A";
    } else {
      return CommonUtils.formatDateTime(upTime);
    }
  }
}
