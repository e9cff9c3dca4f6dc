/*
 * Checks a server for a newer data package, downloads it through the system download manager and
 * unpacks it, with subclasses supplying the file name, URLs, version and the final merge step.
 * checkUpdateDataFromNetWork runs at most once per 24 hours: it sends a signed request, blocks for
 * the reply, stores it in pkg and calls downLoadFile. On Wi-Fi, and only if the subclass agrees,
 * startUpdate clears any earlier download and enqueues a new one. It then saves the download id in
 * shared preferences and registers this task with UpgradeTaskManager under that id. When the
 * download finishes, execute(downloadId) reads the finished file's title, path and URL and passes
 * them to mergeOrTransferFile.
 */
package com.velroto.smartsms.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.velroto.log.Logger;
import com.velroto.network.RequestManager;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.smartsms.bean.PackageInfo;
import com.velroto.smartsms.util.ByteUtil;
import com.velroto.smartsms.util.MD5Util;
import com.velroto.smartsms.util.NetworkUtil;
import com.velroto.smartsms.util.SharedPreferencesUtil;
import com.velroto.smartsms.util.ZipUtils;
import com.android.volley.toolbox.RequestFuture;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class BaseUpgradeTask {
    /**
     * Preference keys are built as getZipName() plus one of these suffixes, so each subclass with
     * its own zip name keeps its own download id and last-check time.
     */
    private static final String ID_SUFFIX = "_ID";
    static final String UPDATE_SUFFIX = "_UPDATE";
    final String TAG = "BaseUpgradeTask";

    UpgradeTaskManager mUpgradeTaskManager;
    /**
     * Holds the last parsed server reply; it stays null until checkUpdateDataFromNetWork gets a
     * non-null response, and a failed request leaves the old value in place.
     */
    PackageInfo pkg;

    /**
     * Static, so every task instance shares one preferences helper, created by whichever task is
     * constructed first.
     */
    static SharedPreferencesUtil mSharedPreferencesUtil;

    /**
     * Read once per instance from the engine; unzip output goes here, and deleteDownloadHistory
     * looks here for a leftover zip named getZipName().
     */
    final String rootPath = SmartSmsEngine.getPath();

    public BaseUpgradeTask(UpgradeTaskManager upgradeTaskManager) {
        mUpgradeTaskManager = upgradeTaskManager;

        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = SharedPreferencesUtil.newInstance(getContext());
        }
    }

    /**********************************************
     *  本地信息的存取  记录下载id & 下载时间
     **********************************************/

    protected void updateTime() {
        // Stores the current time under zipName + "_UPDATE", which getUpdateLastTime reads to
        // throttle checkUpdateDataFromNetWork.
        SharedPreferencesUtil util = mSharedPreferencesUtil;
        if (util != null)
            util.putLong(
                    getZipName() + UPDATE_SUFFIX,
                    System.currentTimeMillis());
    }

    /**
     * Returns -1 when nothing is stored or there is no helper, so compareUpdateTime treats the
     * task as never checked.
     */
    private long getUpdateLastTime() {
        SharedPreferencesUtil util = mSharedPreferencesUtil;
        if (util != null)
            return mSharedPreferencesUtil.getLong(
                    getZipName() + UPDATE_SUFFIX,
                    -1);
        return -1;
    }

    /**
     * Keeps the id so that the next startUpdate or deleteDownLoadHistory can find and remove this
     * download from the download manager.
     */
    private void saveDownloadID(long downloadID) {
        SharedPreferencesUtil util = mSharedPreferencesUtil;
        if (util != null)
            util.putLong(getZipName() + ID_SUFFIX, downloadID);
    }

    private long getDownloadId() {
        SharedPreferencesUtil util = mSharedPreferencesUtil;
        if (util != null)

            return mSharedPreferencesUtil.getLong(
                    getZipName() + ID_SUFFIX,
                    -1);
        return -1;
    }


    /*************************************
     *  文件下载逻辑
     **************************************/

    protected Context getContext() {
        return SmartSmsEngine.getContext();
    }

    public void downLoadFile() {
        // Downloads only over Wi-Fi; on any other network the call returns quietly and nothing is
        // recorded.
        if (!NetworkUtil.isWifiConnected(getContext())) {
            Logger.d(TAG, "WiFi network is not available, no update!");
            return;
        }

        Logger.d(TAG, "check if need downLoadFile");
        if (shouldDownloadFile()) {
            Logger.d(TAG, getZipName() + " file start download");
            startUpdate();
        }
    }

    protected void startUpdate() {
        // Old state is cleared before enqueuing, so the stored id and the zip file on disk always
        // refer to the newest request.
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        deleteDownloadHistory(manager);

        Logger.d(TAG, "startUpdate : " + getDownloadURL());

        long downloadID = DownloadExecutor.downloadFile(getContext(),
                getDownloadURL(),
                Environment.DIRECTORY_DOWNLOADS,
                Environment.DIRECTORY_DOWNLOADS,
                getZipName(),
                true);
        // The returned id is stored and mapped even when DownloadExecutor returns -1 for a
        // rejected URL or file name.
        saveDownloadID(downloadID);

        // Registering under the download id lets the manager find this task when the completion
        // broadcast for that id arrives.
        mUpgradeTaskManager.saveTaskToMap(downloadID, this);
    }

    protected abstract boolean shouldDownloadFile();

    protected abstract String getDownloadURL();

    protected abstract String getZipName();

    private boolean compareUpdateTime() {
        long currentTime = System.currentTimeMillis();
        long lastUpTime = getUpdateLastTime();

        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in an int. With no stored
        // time, lastUpTime is -1, so the difference is always larger and a check runs.
        if (currentTime - lastUpTime > 24 * 60 * 60 * 1000)
            return true;
        return false;
    }

    private Cursor queryDownloadInfo(long downloadId, DownloadManager manager) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        return manager.query(query);
    }

    /**
     * Removes both the zip at rootPath + getZipName() and the earlier download-manager entry whose
     * id was saved; with no saved id (-1) only the file is deleted.
     */
    private void deleteDownloadHistory(DownloadManager manager) {
        //删除磁盘上已存在的文件压缩包
        File zipFile = new File(rootPath + getZipName());
        if (zipFile.exists()) {
            zipFile.delete();
        }

        long downloadId = getDownloadId();
        if (downloadId != -1) {
            Cursor cursor = queryDownloadInfo(downloadId, manager);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        Logger.d(TAG, " download status : "
                                + cursor.getInt(
                                cursor.getColumnIndex(
                                        DownloadManager.COLUMN_STATUS)));
                        // Runs only when the query found a row, so an id that the download manager
                        // no longer knows is skipped.
                        manager.remove(downloadId);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 外部调用删除下载历史记录
     */
    public void deleteDownLoadHistory() {
        // Public wrapper that gets the DownloadManager from the engine context and clears the old
        // zip and entry the same way startUpdate does.
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        deleteDownloadHistory(manager);
    }

    /**
     * 解压缩并删除文件
     */
    protected boolean unZipAndDeleteFile(String filePath) {
        Logger.d(TAG, "unZipAndDelectFile  filePath : " + filePath);
        // Returns the unzip result; a missing file returns false without trying to unzip.
        boolean unZipStatus = false;
        File file = new File(filePath);
        if (file.exists()) {
            unZipStatus = unZip(file.getAbsolutePath(), rootPath);
            // The archive is deleted whether or not unzipping succeeded, so a failed unzip needs a
            // new download.
            boolean flag = file
                    .getAbsoluteFile().delete();
            Logger.d(TAG, file
                    .getAbsolutePath() + " , unZipStatus : " + unZipStatus + " del status: " + flag);
            return unZipStatus;
        }
        return false;
    }

    /**
     * 文件的合并/转移动作 子类实现此方法
     */
    protected abstract void mergeOrTransferFile(String title, String filePath, String uri);

    /**********************************************
     *  解压相关
     **********************************************/

    protected synchronized boolean unZip(String filePath, String desDir) {
        // Synchronized on the task instance, so two unzips started on the same task run one after
        // the other.
        return ZipUtils.unZipFile(filePath, desDir);
    }

    /**
     * Same query as the other overload, but gets the DownloadManager from the given context.
     */
    private Cursor queryDownloadInfo(Context context, long downloadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        return manager.query(query);
    }

    /**********************************************
     *  下载文件的合并相关
     **********************************************/

    public void execute(long downloadId) {
        // Expects an id from the download-manager completion broadcast; an unknown id gives an
        // empty cursor, which is only logged.
        Logger.d(TAG, "execute downloadId:" + downloadId);

        Cursor cursor = queryDownloadInfo(getContext(), downloadId);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                Logger.d(TAG, "cursor != null");
                String name = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));

                String path = "";

                final int sdkVersion = android.os.Build.VERSION.SDK_INT;
                Logger.d(TAG, "sdk version: " + sdkVersion);
                if (sdkVersion >= android.os.Build.VERSION_CODES.N) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localUri)) {
                        if (localUri.startsWith("file://")) {
                            path = localUri.substring("file://".length());
                            Logger.d(TAG, "filePath from local uri : " + path);
                        }
                    }
                } else {
                    // Before N the path comes straight from COLUMN_LOCAL_FILENAME.
                    path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    Logger.d(TAG, "filePath from local file name : " + path);
                }

                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));

                Logger.d(TAG,
                        " execute start \n\r fileName : " + name
                                + " \r\n filePath : " + path
                                + "\r\n downloadUrl : " + uri + "\n\r execute over");

                // The subclass receives the download title, the local path (possibly empty) and
                // the source URL.
                mergeOrTransferFile(name, path, uri);

            } else {
                Logger.d(TAG, "cursor == null");
            }
        } catch (Exception e) {
            // Any exception thrown while reading the cursor or merging is logged and dropped; the
            // finally block still closes the cursor.
            Logger.d(TAG, "exception:" + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**********************************************
     *  请求服务器的下载地址相关
     **********************************************/

    protected abstract String getCheckUpgradeUrl();

    public void checkUpdateDataFromNetWork() {
        // Returns at once if the last stored check time is less than a day old.
        if (!compareUpdateTime())
            return;

        Logger.d(TAG, "checkUpdateOfflineFileFromNet : start");

        StringBuffer sb = new StringBuffer(120);
        String timestamp = Long.toString(System.currentTimeMillis());
        // A 13-digit millisecond value keeps its first 10 digits, which is the time in whole
        // seconds.
        if (timestamp.length() >= 10)
            timestamp = timestamp.substring(0, 10);

        // The sign is the hex MD5 of apiKey + secret + timestamp, so the same 10-digit timestamp
        // must also be sent as the time parameter.
        sb.append(SmartSmsEngine.getApiKey()).append(SmartSmsEngine.getSecret()).append(timestamp);
        String sign = ByteUtil.byteArrayToHex(MD5Util.md5(sb.toString()));

        // Query parameters: api key, timestamp, sign, the subclass's current file version, debug=1
        // and the device IMEI.
        String url = getCheckUpgradeUrl()
                .concat("?apikey=").concat(SmartSmsEngine.getApiKey())
                .concat("&time=").concat(timestamp)
                .concat("&sign=").concat(sign)
                .concat("&version=").concat(String.valueOf(getFileVersion()))
                .concat("&debug=").concat("1")
                .concat("&phone=").concat(SmartSmsEngine.getIMEI())
        ;
        Logger.d(TAG, url);

        RequestFuture<PackageInfo> future = RequestFuture.newFuture();
        UpgradeRequest pkgRequest = new UpgradeRequest(url, future, future);
        RequestManager.addRequest(pkgRequest, TAG);

        // wait synchronously for the response
        try {
            // Blocks the calling thread for up to 15 seconds; interruption, request failure or
            // timeout is only printed, and pkg keeps its previous value.
            PackageInfo info = future.get(15L, TimeUnit.SECONDS);

            pkg = info;
            // A null reply, which UpgradeRequest produces when the body cannot be parsed, ends the
            // check without downloading.
            if (pkg != null) {
                Logger.d(TAG, pkg.toString());
                downLoadFile();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }

    protected abstract String getFileVersion();

}
