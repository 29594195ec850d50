/*
 * Static pass-throughs to android.util.Log with the caller's tag: log writes at verbose level, and
 * info, debug and error write at their own levels.
 */
package com.evrevo.paraalarm.util;

import android.util.Log;

/**
 * 日志工具，按级别写入android.util.Log。
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
