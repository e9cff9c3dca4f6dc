/*
 * Process-wide singleton that listens for download-complete broadcasts and passes each finished
 * download id to SmsRenewalService with the "Merge_file" action. The receiver is registered on the
 * engine context when the instance is first built and removed by destory. Tasks record themselves
 * in downloadTaskMap under their download id through saveTaskToMap; the concurrent map allows this
 * from different threads.
 */
package com.velroto.smartsms.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velroto.log.Logger;
import com.velroto.smartsms.SmartSmsEngine;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 离线文件的管理类，内部持有下载完成的广播监听
 */
class UpgradeTaskManager {
    private static UpgradeTaskManager mUpgradeTaskManager;
    private final static String TAG = "OfflineDataManager";

    /**
     * 下载task管理，downloadID-> task
     */
    protected ConcurrentHashMap<Long, BaseUpgradeTask> downloadTaskMap = new ConcurrentHashMap<Long, BaseUpgradeTask>();


    /**
     * Private so only syncInit creates the instance; building it registers the receiver, so the
     * first getInstance call needs SmartSmsEngine's context to be set.
     */
    private UpgradeTaskManager() {
        registerDownloadReceiver();
    }

    /**
     * Synchronized and re-checks null, so two threads racing through getInstance create only one
     * instance and register only one receiver.
     */
    private static synchronized void syncInit() {
        if (mUpgradeTaskManager == null) {
            mUpgradeTaskManager = new UpgradeTaskManager();
        }
    }

    public static UpgradeTaskManager getInstance() {
        if (mUpgradeTaskManager == null) {
            syncInit();
        }

        return mUpgradeTaskManager;
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "download offline data complete");
            String actionName = intent.getAction();
            // Ignores any broadcast other than ACTION_DOWNLOAD_COMPLETE.
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(actionName)) {
                return;
            }
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // A missing id extra defaults to -1 and is dropped.
            if (downloadId < 0) {
                return;
            }
            // The work is handed to the service instead of done in the receiver; the service gets
            // the "Merge_file" action and the download id.
            Intent service = new Intent(context, SmsRenewalService.class);
            service.putExtra("Action", "Merge_file");
            service.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
            context.startService(service);
        }
    };


    private void registerDownloadReceiver() {
        Context context = SmartSmsEngine.getContext();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the engine context with RECEIVER_EXPORTED so the system download manager's
        // broadcast reaches it.
        context.registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void destory() {
        Context context = SmartSmsEngine.getContext();
        // Unregisters the receiver that the constructor registered; the engine context must still
        // be available.
        if (context != null && downloadCompleteReceiver != null) {
            context.unregisterReceiver(downloadCompleteReceiver);
        }
    }

    public void saveTaskToMap(long downloadId, BaseUpgradeTask task) {
        // A later task saved under the same id replaces the earlier one.
        downloadTaskMap.put(downloadId, task);
    }
}
