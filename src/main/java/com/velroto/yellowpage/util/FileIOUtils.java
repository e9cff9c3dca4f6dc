/*
 * Stores and loads a JSON string as the file city.json under the directory held in
 * DisplayOptions.dbPath. saveJsonStrToDisk and readCityJsonStr look that path up from spUtil on
 * first use, then hand off to writeJsonStrToDisk and readJsonStrContent, which do the stream work
 * and only print I/O errors. The shared read-write lock lets several reads run together, while a
 * save holds exclusive access. A read through readCityJsonStr therefore cannot overlap a save
 * through saveJsonStrToDisk.
 */
package com.velroto.yellowpage.util;

import com.velroto.yellowpage.app.ApplicationContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileIOUtils {
    private static final String TAG = FileIOUtils.class.getSimpleName();
    /**
     * Non-fair lock guarding city.json. Only the two city methods take it, so direct calls to the
     * read and write helpers bypass it.
     */
    private static ReadWriteLock rwLock = new ReentrantReadWriteLock(false);

    //读取返回json文件里的字符串
    public static String readJsonStrContent(String path, String fileName) {
        File file   = null;
        String line = null;
        BufferedReader reader = null;
        InputStreamReader isr = null;
            try {
                // Path and name are joined as plain strings, so path must already end with a
                // separator.
                file = new File(path + fileName);
                isr  =  new InputStreamReader(new FileInputStream(file));
                reader = new BufferedReader(isr);
                LogUtil.i(TAG, "file name:" + file.getAbsolutePath());
                // Only the first line is read. Anything after the first line break is dropped, and
                // an empty file yields null.
                line = reader.readLine();
                if(line!=null) LogUtil.i(TAG, "read cache file==" + line);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A missing file and a read error both return null, the same result as an empty
                // file, so callers cannot tell these cases apart.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if(reader!=null) {
                    try {
                        // Closing the BufferedReader also closes the wrapped reader and file
                        // stream.
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        return line;
    }

    //把拿到的响应json写入到文件当中
    public static void writeJsonStrToDisk(String jsonStr, String path, String fileName) {
            File file = null;
            BufferedWriter bw = null;
                try {
                    // Missing parent directories are created first. The result of mkdirs is not
                    // checked, so a failure shows up as the FileNotFoundException below.
                    File dir = new File(path);
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                    file = new File(path + fileName);
                    LogUtil.i(TAG, "write file:" + file.getAbsolutePath());
                    // The file is opened without append, so each write replaces the previous
                    // content.
                    FileOutputStream out = new FileOutputStream(file);
                    bw = new BufferedWriter(new OutputStreamWriter(out, "utf-8"));
                    bw.write(jsonStr);
                    bw.flush();
                } catch (FileNotFoundException e) {
                    // Errors are only printed, and the caller gets no signal that the write
                    // failed.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if(bw!=null) {
                        try {
                            bw.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
    }

    public static void saveJsonStrToDisk(String jsonStr) {
        LogUtil.e(TAG, "saveToDisk str="+ jsonStr);
        // The exclusive lock is held across both the path lookup and the write.
        rwLock.writeLock().lock();
        try {
            if("".equals(DisplayOptions.dbPath)) {//初始化
                // Loaded only while dbPath still equals the empty string. Once set, it is reused
                // by later calls from both methods.
                DisplayOptions.dbPath = ApplicationContext.getInstance().spUtil.getStringVal("APP_DB_PATH", "");
            }
            writeJsonStrToDisk(jsonStr, DisplayOptions.dbPath, "city.json");
        } finally {
            rwLock.writeLock().unlock();
        }
    }


    public static String readCityJsonStr() {
        // Shared lock: reads can run together, but they wait for any save in progress.
        rwLock.readLock().lock();
        try {
            if("".equals(DisplayOptions.dbPath)) {//初始化
                DisplayOptions.dbPath = ApplicationContext.getInstance().spUtil.getStringVal("APP_DB_PATH", "");
            }
            return readJsonStrContent(DisplayOptions.dbPath, "city.json");
        } finally {
            rwLock.readLock().unlock();
        }
    }
}
