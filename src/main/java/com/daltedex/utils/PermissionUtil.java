/*
 * Checks whether this app holds a runtime permission, using the shared Venus context and returning
 * false when that context is missing. On API 23 and above it calls Context.checkSelfPermission; on
 * older releases it asks PackageManager.checkPermission for this app's package name. With TLog.DBG
 * set, the input, the raw check result and the final boolean are logged.
 */
package com.daltedex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.daltedex.utils.debug.TLog;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public static boolean checkSelfPermission(String permission) {
        if (TLog.DBG) {
            TLog.e(TAG, "checkSelfPermission: " + permission + " SDK_INT: " + Build.VERSION.SDK_INT);
        }

        if (Venus.getContext() == null) {
            Log.e(TAG, "context is null");

            return false;
        }

        Context context = Venus.getContext();

        boolean ret = false;
        // API 23 is where Context.checkSelfPermission was added, so older releases need the
        // PackageManager route.
        if (Build.VERSION.SDK_INT >= 23) {
            if (TLog.DBG) {
                // In debug builds the permission is checked once for the log and again for the
                // result.
                TLog.e(TAG, "condition: " + context.checkSelfPermission(permission));
            }

            ret = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            if (TLog.DBG) {
                TLog.e(TAG, "condition: " + context.getPackageManager().checkPermission(permission, context.getPackageName()));
            }

            ret = context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }

        if (TLog.DBG) {
            TLog.e(TAG, "result: " + ret);
        }

        return ret;
    }
}
