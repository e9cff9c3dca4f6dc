package com.velroto.superyellowpage.download;

import com.velroto.superyellowpage.utils.ZipUtils2;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks a downloaded zip into a folder. Errors are printed, not thrown.
 */
public class ZipExtractor {

    private String zipPath;
    private String destDir;

    public ZipExtractor(String zipPath, String destDir) {
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    public void unzip() {
        try {
            ZipUtils2.upZipFile(new File(zipPath), destDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
