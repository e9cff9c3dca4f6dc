/*
 * Static helpers that report screen metrics and CPU word size. The screen methods read the default
 * display's DisplayMetrics through the shared Venus context and return 0 when that context is
 * missing. getScreenSize combines the width and height getters into a diagonal in inches. The
 * architecture check needs no context and defaults to the 32-bit label.
 */
package com.daltedex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.daltedex.utils.debug.TLog;

public class DeviceUtil {
    public static final String PLATFORM_X32 = "x32";
    public static final String PLATFORM_X64 = "x64";
    private static final String TAG = "DeviceUtil";

    /**
     * Width in pixels of the default display, as reported by its current DisplayMetrics.
     */
    public static int getScreenWidth() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return 0;
        }

        WindowManager windowManager = (WindowManager) Venus.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return 0;
        }

        WindowManager windowManager = (WindowManager) Venus.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    public static int getScreenDpi() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return 0;
        }

        WindowManager windowManager = (WindowManager) Venus.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.densityDpi;
    }

    /**
     * Diagonal in inches from pixel sizes divided by densityDpi; for 1080x1920 at 480 dpi, x = 4,
     * y = 2.25, and sqrt(16 + 5.0625) is about 4.59.
     */
    public static double getScreenSize() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return 0;
        }

        DisplayMetrics dm = Venus.getContext().getResources().getDisplayMetrics();
        // Uses the resources' densityDpi rather than getScreenDpi, so both sides are divided by
        // the same density value from one metrics object.
        double x = (double) getScreenHeight() / dm.densityDpi;
        double y = (double) getScreenWidth() / dm.densityDpi;
        double screenInches = Math.sqrt(x * x + y * y);

        return screenInches;
    }

    /**
     * Maps the JVM os.arch property to a label: any value containing "64", such as "aarch64",
     * gives x64; others, such as "armv7l", or an empty property give x32.
     */
    public static String getCpuArchitecture() {
        String architecture = System.getProperty("os.arch");
        if (TextUtils.isEmpty(architecture)) {
            Log.e(TAG, "arch null");

            return PLATFORM_X32;
        }

        TLog.e(TAG, architecture);

        if (architecture.contains("64")) {
            return PLATFORM_X64;
        } else {
            return PLATFORM_X32;
        }
    }
}
