package com.velroto.android.common.util;

import android.util.Log;

/**
 * Static logging helpers over android.util.Log. setDebugMode sets the lowest priority that is
 * written (android.util.Log levels) and the tag of the one-argument calls.
 */
public class Logger {

    private static int sLevel = Log.VERBOSE;

    private static String sTag = "Logger";

    private Logger() {
    }

    public static void setDebugMode(int level, String tag) {
        sLevel = level;
        if (tag != null) {
            sTag = tag;
        }
    }

    private static void println(int priority, String tag, String msg) {
        if (priority >= sLevel) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void d(String msg) {
        d(sTag, msg);
    }

    public static void w(String msg) {
        w(sTag, msg);
    }

    public static void e(String msg) {
        e(sTag, msg);
    }
}
