/*
 * Static queries about installed and archived Android packages and about whether this app is in
 * the foreground, all reading the shared context from Venus.getContext(). Every method first
 * checks that context and, when it is missing, logs and returns false or null. Methods that take a
 * package name or path do the same for an empty argument, so callers get a neutral answer rather
 * than an exception. Package lookups go through PackageManager, and a not-found package becomes
 * false or null after its stack trace is printed.
 */
package com.daltedex.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppUtil {
    public static final String TAG = "AppUtil";

    /**
     * Plain holder for the two PackageInfo fields that getAppInfoByPath and getAppInfoByName copy
     * out.
     */
    public static class AppInfo {
        public String packagName;
        public int versionCode;
    }

    /**
     * Returns true only when the topmost running task belongs to a different package than this
     * app's; an empty task list or our own package on top gives false.
     */
    public static boolean isAppBackground() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return false;
        }

        final ActivityManager activityManager = (ActivityManager) Venus.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task is enough because only the top activity of the most recent task is
        // compared.
        final List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(1);

        if (!recentTasks.isEmpty()) {
            ComponentName topActivity = recentTasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(Venus.getContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A package counts as installed when getPackageInfo succeeds; NameNotFoundException is printed
     * and turned into false.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return false;
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "packageName null");

            return false;
        }

        PackageManager packageManager = Venus.getContext().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Parses an APK file on disk without installing it; null comes back when the context is
     * missing, the path is empty, or PackageManager cannot read the archive.
     */
    public static AppInfo getAppInfoByPath(String apkPath) {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return null;
        }

        if (TextUtils.isEmpty(apkPath)) {
            Log.e(TAG, "apkPath null");

            return null;
        }

        PackageManager packageManager = Venus.getContext().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            AppInfo appInfo = new AppInfo();
            appInfo.packagName = packageInfo.packageName;
            appInfo.versionCode = packageInfo.versionCode;
            return appInfo;
        }

        return null;
    }

    /**
     * Same result shape as getAppInfoByPath but for an installed package; an unknown name yields
     * null after the stack trace is printed.
     */
    public static AppInfo getAppInfoByName(String packageName) {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return null;
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "packageName null");

            return null;
        }

        PackageManager packageManager = Venus.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                AppInfo appInfo = new AppInfo();
                appInfo.packagName = packageInfo.packageName;
                appInfo.versionCode = packageInfo.versionCode;
                return appInfo;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only when the package's ApplicationInfo has the FLAG_SYSTEM bit set; unknown packages,
     * empty names and a missing context all give false.
     */
    public static boolean isSysApp(final String packageName) {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context null");

            return false;
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "packageName null");

            return false;
        }

        try {
            PackageManager pm = Venus.getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null) {
                return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }
}
