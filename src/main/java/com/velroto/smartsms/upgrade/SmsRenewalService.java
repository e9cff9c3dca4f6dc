/*
 * IntentService that handles three string actions passed in the Action extra, one intent at a time
 * on its worker thread. Check_ver runs the standard, accurate and plugin version checks in that
 * order. Merge_file hands a finished download to the task registered for its download id, and
 * Tms_update runs TmsFileUpdateTask.
 */
package com.velroto.smartsms.upgrade;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;

import com.velroto.log.Logger;
import com.velroto.smartsms.util.NetworkUtil;
import com.velroto.smartsms.util.SmsNetSwitchManager;

/**
 * 1、检查更新
 * 2、接收合并指令
 * 3、TMS更新
 */
public class SmsRenewalService extends IntentService {

    private static final String TAG = "SmsRenewalService";
    private UpgradeTaskManager mUpgradeTaskManager;

    public SmsRenewalService() {
        super("SmsRenewalService");
        mUpgradeTaskManager = UpgradeTaskManager.getInstance();
    }

    @Override
    public void onCreate() {
        Logger.d(TAG, "onCreate-------");
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // A missing Action extra leaves action null, so the equals call throws and the catch
            // below ends the intent.
            String action = intent.getStringExtra("Action");
            if (action.equals("Check_ver")) {
                // Conditions are checked again here because the intent may arrive after the
                // network or switch state has changed.
                if (NetworkUtil.isWifiConnected(this) && SmsNetSwitchManager.getInstance().getSwitch(getApplicationContext(), 2)) {
                    Logger.d(TAG, "开始检测文件版本...");
                    BaseUpgradeTask standardFileTask = new
                            StandardFileTask(mUpgradeTaskManager);
                    standardFileTask.checkUpdateDataFromNetWork();
                    BaseUpgradeTask accurateFileTask = new
                            AccurateFileTask(mUpgradeTaskManager);
                    accurateFileTask.checkUpdateDataFromNetWork();
                    BaseUpgradeTask pluginJarTask = new
                            PluginJarTask(mUpgradeTaskManager);
                    pluginJarTask.checkUpdateDataFromNetWork();
                }
            } else if (action.equals("Merge_file")) {
                Logger.d(TAG, "合并或更新离线文件...");
                // -1 stands for an intent that carries no download id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                BaseUpgradeTask upgradeTask = mUpgradeTaskManager.downloadTaskMap.get(downloadId);
                if (upgradeTask != null) {
                    Logger.d(TAG, "BaseUpgradeTask not null");
                    upgradeTask.execute(downloadId);
                }else{
                    Logger.d(TAG, "BaseUpgradeTask is null");
                }
                // The entry is removed whether or not a task was found, so each download id is
                // handled once.
                mUpgradeTaskManager.downloadTaskMap.remove(Long.valueOf(downloadId));
            } else if (action.equals("Tms_update")) {
                new TmsFileUpdateTask().run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
