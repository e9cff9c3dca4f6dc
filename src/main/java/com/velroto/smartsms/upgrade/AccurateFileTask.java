/*
 * Supplies the accurate-template file names, check URL and zip names to the shared file-update
 * logic in AbsFileTask.
 */
package com.velroto.smartsms.upgrade;

class AccurateFileTask extends AbsFileTask {
    public AccurateFileTask(UpgradeTaskManager upgradeTaskManager) {
        super(upgradeTaskManager);
    }

    @Override
    protected String getZipName() {
        // Patch mode downloads the patch archive instead of the full one.
        if (isPatch) {
            return "accurate_patch.zip";
        }
        return "accurate.zip";
    }

    @Override
    protected String getCheckUpgradeUrl() {
        return "https://update.example/v2/update/content/";
    }

    @Override
    protected String getPatchFileName() {
        // The leading slash is needed because AbsFileTask joins this name to rootPath by string
        // concatenation.
        return "/content_patch.dat";
    }

    @Override
    protected String getDataFileName() {
        return "sms_tpl.dat";
    }

    @Override
    protected String getIndexFileName() {
        return "sms_tpl_id.dat";
    }

    @Override
    protected String getKeyIndexFileName() {
        return "sms_tpl_sign.dat";
    }

}
