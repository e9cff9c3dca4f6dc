/*
 * Creates and returns per-feature folders on external storage, under a fixed top-level directory.
 * Storage must report MEDIA_MOUNTED before any directory is touched.
 */
package com.daltedex.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtil {

    private static final String TOUCHPAL_DIR = "TouchPalContactOem50";

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Creates the top directory and then the named subdirectory one level at a time with mkdir;
     * unmounted storage or a failed mkdir at either level gives null.
     */
    public static File getCustomDir(String name) {
        if (isExternalStorageWritable()) {
            File dir = Environment.getExternalStorageDirectory();
            File touchpalDir = new File(dir, TOUCHPAL_DIR);
            if(!touchpalDir.exists()) {
                if(!touchpalDir.mkdir()){
                    //make a directory failed
                    return null;
                }
            }
            File customDir = new File(touchpalDir, name);
            if (!customDir.exists()) {
                if(!customDir.mkdir()){
                    return null;
                }
            }
            return customDir;
        }
        return null;
    }
}
