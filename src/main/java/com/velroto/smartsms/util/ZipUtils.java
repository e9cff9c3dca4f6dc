package com.velroto.smartsms.util;

import java.io.File;
import java.io.IOException;

public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of zipPath under desDir. Returns false when the archive can't be read
     * or a file can't be written.
     */
    public static boolean unZipFile(String zipPath, String desDir) {
        try {
            com.velroto.sdk.smartsms.util.ZipUtils.upZipFile(new File(zipPath), desDir);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
