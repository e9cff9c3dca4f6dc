/*
 * Stream helpers that read a whole file or stream into a UTF-8 string, optionally unwrapping gzip
 * first. The two readFromFile overloads resolve and open the file, then hand the stream to
 * readFromStream, which copies it through copyFile into memory. Missing arguments, missing files
 * and I/O errors all end in a null result rather than an exception, and each stream is closed in a
 * finally block.
 */
package com.daltedex.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final int COPY_FILE_BUFFER_LENGTH = 4096;

    /**
     * Copies in 4096-byte chunks until read reports no more bytes, then flushes; neither stream is
     * closed here, so the caller keeps ownership of both.
     */
    public static void copyFile(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        byte[] buf = new byte[COPY_FILE_BUFFER_LENGTH];
        int count = 0;
        // read returns -1 at end of stream, which ends the loop; a read returning 0 would also
        // stop the copy early.
        while ((count = inputStream.read(buf)) > 0) {
            outputStream.write(buf, 0, count);
        }
        outputStream.flush();
    }

    /**
     * Returns null for an empty directory or file name before any file is touched.
     */
    public static String readFromFile(String dir, String fileName, boolean useGzip) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(dir, fileName);
        return readFromFile(file, useGzip);
    }

    /**
     * A null or nonexistent file gives null; otherwise the file is opened and its contents decoded
     * by readFromStream.
     */
    public static String readFromFile(File file, boolean useGzip) {
        if (file == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            if (!file.exists()) {
                return null;
            }
            inputStream = new FileInputStream(file);
            String strResult = readFromStream(inputStream, useGzip);
            return strResult;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the rest of the stream into memory and decodes it as UTF-8; a bad gzip header or any
     * read error is printed and gives null.
     */
    public static String readFromStream(InputStream in, boolean useGzip) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream outStream = null;
        try {
            // Reassigning in means the finally block closes the gzip wrapper, which also closes
            // the stream it wraps.
            if (useGzip) {
                in = new GZIPInputStream(in);
            }
            outStream = new ByteArrayOutputStream();
            copyFile(in, outStream);
            byte[] out = outStream.toByteArray();
            String str = null;
            str = new String(out, "UTF-8");
            return str;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
