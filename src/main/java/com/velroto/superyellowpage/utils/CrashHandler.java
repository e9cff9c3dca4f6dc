package com.velroto.superyellowpage.utils;

import android.os.Build;

/**
 * 崩溃日志里的设备信息
 */
public class CrashHandler {

	public static String mVersionName = Build.VERSION.RELEASE;

	public static String mDeviceName = Build.MODEL;
}
