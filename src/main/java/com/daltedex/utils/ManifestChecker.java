/*
 * Verifies at runtime that a named service, activity or receiver is declared in this app's
 * manifest. It asks PackageManager for this package's info with the flag matching the requested
 * component kind, then scans that component array for an exact class-name match. A match returns
 * silently, and so does a missing context or empty name; every other outcome ends in an
 * IllegalArgumentException.
 */
package com.daltedex.utils;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

public class ManifestChecker {
    /**
     * Component kinds accepted by check; any other value falls straight through to the exception.
     */
    public static final int TYPE_SERVICE = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_RECEIVER = 2;

    private static final String TAG = "ManifestChecker";

    /**
     * Returns normally only when the name is found or the inputs are unusable; an unknown type, a
     * null component array, no match, or a swallowed lookup exception all reach the throw at the
     * end.
     */
    public static void check(int type, String name) {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context is null");

            return;
        }

        if (TextUtils.isEmpty(name)) {
            Log.e(TAG, "name is null");

            return;
        }

        String packageName = Venus.getContext().getPackageName();
        try {
            if (type == TYPE_SERVICE) {
                PackageInfo packageInfo = Venus.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
                if (packageInfo.services != null) {
                    ServiceInfo[] serviceInfos = packageInfo.services;
                    for (ServiceInfo serviceInfo : serviceInfos) {
                        // PackageManager reports fully qualified class names, so a short name such
                        // as ".MyService" will not match.
                        if (serviceInfo.name.equals(name)) {
                            return;
                        }
                    }
                }
            } else if (type == TYPE_ACTIVITY) {
                PackageInfo packageInfo = Venus.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (packageInfo.activities != null) {
                    ActivityInfo[] activityInfos = packageInfo.activities;
                    for (ActivityInfo activityInfo : activityInfos) {
                        if (activityInfo.name.equals(name)) {
                            return;
                        }
                    }
                }
            } else if (type == TYPE_RECEIVER) {
                PackageInfo packageInfo = Venus.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
                if (packageInfo.receivers != null) {
                    ActivityInfo[] receiverInfos = packageInfo.receivers;
                    for (ActivityInfo receiverInfo : receiverInfos) {
                        if (receiverInfo.name.equals(name)) {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        throw new IllegalArgumentException("\"" + name + "\" is not in Manifest!!");
    }
}
