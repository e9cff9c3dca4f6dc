/*
 * Reads the cached city data, which is the first line of city.json in the app's database
 * directory. readCityCache resolves that directory, filling DisplayOptions.dbPath from the stored
 * "APP_DB_PATH" preference when it is still empty, and reads under a shared read lock.
 */
package com.velroto.yellowpage.util;

import com.velroto.yellowpage.app.SdkManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CityCacheReader {
    private static final String TAG = "CityCacheReader";
    private static ReadWriteLock cacheLock = new ReentrantReadWriteLock(false);

    public static String readFileLine(String path, String fileName) {
        InputStreamReader ips = null;
        BufferedReader bufReader = null;
        String string = null;
        try {
            // path and fileName are joined without a separator, so path must end with one.
            File file = new File(path + fileName);
            ips = new InputStreamReader(new FileInputStream(file));
            bufReader = new BufferedReader(ips);
            DebugLog.i(TAG, "file name:" + file.getAbsolutePath());
            // Only the first line is read; an empty file, a missing file or any read error all
            // give null.
            string = bufReader.readLine();
            if (string != null)
                DebugLog.i(TAG, "read cache file==" + string);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return string;
    }

    public static String readCityCache() {
        // Only the read lock is taken here, so several readers may run at once.
        cacheLock.readLock().lock();
        try {
            if ("".equals(DisplayOptions.dbPath))
                DisplayOptions.dbPath = SdkManager.getInstance().prefs.getString("APP_DB_PATH", "");
            return readFileLine(DisplayOptions.dbPath,"city.json");
        }finally {
            cacheLock.readLock().unlock();
        }
    }
}
