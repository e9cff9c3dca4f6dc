/*
 * Static file helpers: recursive copy and delete, move by deleting the target then renaming,
 * copying an asset into a directory, and existence and storage checks. cp and delete run the same
 * guards first, printing a message to standard output and returning false for a file that is null,
 * missing, or not both readable and writable.
 */
package com.velroto.android.common.util;

import android.content.Context;
import android.os.Environment;

import com.velroto.android.common.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {
    }

    /**
     * The source must be both readable and writable even though it is only read. A file is copied
     * byte for byte; a directory gets its target created and each child copied recursively.
     */
    public static boolean cp(File fileFrom, File fileTo) {
        if (null == fileFrom) {
            System.out.println("deleteFile the file is null");
            return false;
        } else if (!fileFrom.exists()) {
            System.out.println("deleteFile the file is not exist:" + fileFrom.getAbsolutePath());
            return false;
        } else if (!fileFrom.canRead() || !fileFrom.canWrite()) {
            System.out.println("deleteFile has no permission:" + fileFrom.getAbsolutePath());
            return false;
        } else if (fileFrom.isFile()) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                fileInputStream = new FileInputStream(fileFrom);
                // Creates or truncates fileTo; its parent directory must already exist.
                fileOutputStream = new FileOutputStream(fileTo);
                IOUtils.copy(fileInputStream, fileOutputStream);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed on every path, success or failure.
                IOUtils.closeQuietly(fileInputStream, fileOutputStream);
            }

            return false;
        } else if (fileFrom.isDirectory()) {
            if (!fileTo.exists()) {
                fileTo.mkdirs();
            }

            File[] files = fileFrom.listFiles();
            if (null != files) {
                for (int i = 0; i < files.length; ++i) {
                    cp(files[i], new File(fileTo, files[i].getName()));
                }
            }

            // True for a directory even when some child copies failed, since their results are
            // ignored.
            return true;
        } else {
            return false;
        }
    }

    public static boolean move(String srcPath, String targetPath) {
        File targetFile = new File(targetPath);
        // Deleting first lets the rename replace an existing target; if the rename then fails, the
        // old target is already gone.
        FileUtils.delete(targetFile);
        File srcFile = new File(srcPath);

        try {
            // renameTo reports failure by returning false, e.g. across file systems.
            return srcFile.renameTo(new File(targetPath));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes children depth first, because File.delete fails on a non-empty directory; a
     * directory's result is only its own delete.
     */
    public static boolean delete(File fileObj) {
        if (null == fileObj) {
            System.out.println("deleteFile the file is null");
            return false;
        } else if (!fileObj.exists()) {
            System.out.println("deleteFile the file is not exist:" + fileObj.getAbsolutePath());
            return false;
        } else if (!fileObj.canRead() || !fileObj.canWrite()) {
            System.out.println("deleteFile has no permission:" + fileObj.getAbsolutePath());
            return false;
        } else if (fileObj.isFile()) {
            return fileObj.delete();
        } else if (fileObj.isDirectory()) {
            File[] files = fileObj.listFiles();

            for (int i = 0; i < files.length; ++i) {
                delete(files[i]);
            }

            return fileObj.delete();
        } else {
            return false;
        }
    }

    public static boolean exists(File fileObj) {
        return null != fileObj && fileObj.exists();
    }

    /**
     * Creates targetDir if missing and writes the asset to a file of the same name inside it; any
     * exception is logged and gives false.
     */
    public static boolean copyAssetsFile(Context context, String assetsFileName, File targetDir) {
        InputStream is = null;
        FileOutputStream fo = null;

        boolean result;
        try {
            if (!targetDir.exists()) {
                Logger.i(TAG, "copyAssetsFile mkdirs:" + targetDir.getAbsolutePath());
                targetDir.mkdirs();
            }
            File targetFile = new File(targetDir, assetsFileName);
            is = context.getAssets().open(assetsFileName);
            fo = new FileOutputStream(targetFile);
            IOUtils.copy(is, fo);
            // The finally block still closes both streams after this return.
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "copyAssetsFile error", e);
            result = false;
        } finally {
            IOUtils.closeQuietly(is, fo);
        }

        return result;
    }

    public static boolean isExternalStorageAvailable() {
        // Unlike the AppUtils version, no write permission is checked.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }
}
