/*
 * Updates the plugin archive. Its installed version is a string kept in shared preferences and
 * compared by equality with the server package version. After download the archive is unpacked,
 * the new version stored and the algorithm proxy recreated from rootPath.
 */
package com.velroto.smartsms.upgrade;

import com.velroto.log.Logger;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.smartsms.bridge.AlgorithmProxy;

class PluginJarTask extends BaseUpgradeTask {

    public PluginJarTask(UpgradeTaskManager upgradeTaskManager) {
        super(upgradeTaskManager);
    }

    @Override
    protected String getFileVersion() {
        // Until a plugin update is recorded, a fixed default string stands as the installed
        // version.
        return mSharedPreferencesUtil.getString("sms_plugin_version",
                "2c71488808c6d1f4d212ab370737d");
    }

    @Override
    protected boolean shouldDownloadFile() {
        String version = getFileVersion();
        // Any difference triggers a download, whether the server version is newer or older.
        if (pkg != null && pkg.getVersion() != null && !pkg.getVersion()
                .equals(version)) {
            Logger.i(TAG, "should DownloadFile plugin.zip");
            return true;
        }
        Logger.i(TAG, "should not DownloadFile plugin.zip");
        return false;
    }

    @Override
    protected String getDownloadURL() {
        if (pkg != null) {
            return pkg.getFull_url();
        }
        return null;
    }

    @Override
    protected void mergeOrTransferFile(String fileName, String filePath, String downUrl) {
        execFullFileUpdate(filePath);
        // The version is stored only after unpacking, and the proxy is then recreated over
        // rootPath.
        mSharedPreferencesUtil.putString("sms_plugin_version", pkg.getVersion());
        AlgorithmProxy.createProxy(SmartSmsEngine.getContext(),rootPath,true);
    }

    private void execFullFileUpdate(String filePath) {
        updateTime();
        Logger.w(TAG, rootPath + "sms_plugin.jar");
        unZipAndDeleteFile(filePath);
    }

    @Override
    protected String getZipName() {
        return "plugin.zip";
    }

    @Override
    protected String getCheckUpgradeUrl() {
        return "https://update.example/v2/update/file/";
    }

}
