/*
 * Resolves storage locations for the app. The cache directory sits under the external storage root
 * while that storage is mounted, and falls back to the internal cache directory otherwise. The two
 * string helpers build paths relative to that root from the package name.
 */
package com.velroto.smartsms.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {
    private static final String TAG = "CacheUtil";

    public static File getExternalFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static String getAppFilesDir(Context context) {
        return "/Android/data/" + context.getPackageName() + "/files/";
    }

    /**
     * Only builds a File for the path; it does not create the directory.
     */
    public static File getExternalCacheDir(Context context) {
        if (!isExternalStorageWritable()) {
            return context.getCacheDir();
        }
        String dirFile = getAppCacheDir(context);
        return new File(Environment.getExternalStorageDirectory().getPath() + dirFile);
    }

    public static String getAppCacheDir(Context context) {
        return "/Android/data/" + context.getPackageName() + "/cache/";
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
}
