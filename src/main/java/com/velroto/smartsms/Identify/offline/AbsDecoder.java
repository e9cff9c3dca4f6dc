/*
 * Abstract base for decoders that take their data from a file path chosen by the subclass and
 * answer lookups by key with a result of type T. Subclasses supply the path, the loading step and
 * memory clearing. checkFileExists validates the path before loading, and printLog records how
 * long initialization took under one shared tag.
 */
package com.velroto.smartsms.Identify.offline;

import android.text.TextUtils;

import com.velroto.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public  abstract class AbsDecoder<T> {

    protected static final String TIME_TAG = "identify_time";
    /**
     * 清理内存数据
     */
    public abstract void clearMemoryData();

    // 初始化数据
    protected abstract void initData();

    protected abstract String getDecodeFilePath();

    public abstract T decode(String key);

    /**
     * 检测文件是否存在
     *
     * @throws FileNotFoundException
     */
    protected void checkFileExists() throws FileNotFoundException  {
        String path = getDecodeFilePath();
        if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("file path is null");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("file not exists , path : " + path);
        }
    }

    protected void printLog(String tag, long start, long end) {
        Logger.d(TIME_TAG, tag + " 初始化耗时： " + (end - start) + " 毫秒");
    }

}
