/*
 * Checks and applies updates for a data set kept as a data file and two index files under
 * rootPath. The integer version read from the data file is compared with the server package
 * version. After download the archive is unpacked and, for a patch, its delta is appended into the
 * three files.
 */
package com.velroto.smartsms.upgrade;

import android.text.TextUtils;

import com.velroto.log.Logger;
import com.velroto.smartsms.api.ReadApi;
import com.velroto.smartsms.api.WriteApi;
import com.velroto.smartsms.api.impl.ReadApiImpl;
import com.velroto.smartsms.api.impl.WriteApiImpl;

import java.io.File;
import java.io.IOException;

abstract class AbsFileTask extends BaseUpgradeTask {
    /**
     * Chooses the patch path in mergeOrTransferFile and, in the subclasses, which zip name is
     * used.
     */
    boolean isPatch;
    private int ver;
    protected ReadApi readApi;

    public AbsFileTask(UpgradeTaskManager upgradeTaskManager) {
        super(upgradeTaskManager);
        // The abstract name getters run here before any subclass field is initialized, so
        // overrides must return values that need no subclass state.
        readApi = new ReadApiImpl(new File(rootPath), getIndexFileName(),
                getKeyIndexFileName(),
                getDataFileName());
    }

    @Override
    protected String getFileVersion() {
        try {
            return String.valueOf(readApi.getVersion(new File(rootPath, getDataFileName())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean shouldDownloadFile() {
        try {
            ver = readApi.getVersion(new File(rootPath, getDataFileName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the read above fails, ver keeps its last value, which is 0 on the first call; any
        // difference downloads, e.g. local 12 with package "13" or "11" downloads, "12" does not.
        if (pkg != null && pkg.getVersion() != null && ver != Integer.valueOf(pkg.getVersion())) {
            Logger.i(TAG, "shouldDownloadFile " + getDownloadURL());
            return true;
        }
        Logger.i(TAG, "should not DownloadFile " + getDownloadURL());
        return false;
    }

    @Override
    protected String getDownloadURL() {
        return pkg.getFull_url();
    }

    @Override
    protected void mergeOrTransferFile(String fileName, String filePath, String downUrl) {
        Logger.d(TAG, "come in mergeOrTransferFile:");
        updateTime();
        unZipAndDeleteFile(filePath);
        if (isPatch) {
            if (new File(rootPath, getPatchFileName()).exists()) {
                final WriteApi writApi = new WriteApiImpl();
                // Patch names begin with a slash, which supplies the separator in this string
                // concatenation.
                String deltaData = writApi.readDeltaData(new File(rootPath +
                        getPatchFileName()));
                if (!TextUtils.isEmpty(pkg.getVersion()) && !TextUtils.isEmpty(deltaData)) {
                    if (writApi.append(Integer.parseInt(pkg.getVersion()), deltaData, new File(rootPath),
                            getIndexFileName(), getKeyIndexFileName(),
                            getDataFileName())) {
                        // The patch is deleted only after append reports success, so a failed
                        // merge leaves it on disk.
                        File file = new File(rootPath, getPatchFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    protected abstract String getPatchFileName();

    protected abstract String getDataFileName();

    protected abstract String getIndexFileName();

    protected abstract String getKeyIndexFileName();
}
