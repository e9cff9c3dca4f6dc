/*
 * Supplies the standard-menu file names, check URL and zip names to the shared file-update logic
 * in AbsFileTask.
 */
package com.velroto.smartsms.upgrade;

class StandardFileTask extends AbsFileTask {

    public StandardFileTask(UpgradeTaskManager upgradeTaskManager) {
        super(upgradeTaskManager);
    }

    @Override
    protected String getZipName() {
        // Patch mode downloads the patch archive.
        if (isPatch) {
            return "standard_patch.zip";
        }
        return "standard.zip";
    }

    @Override
    protected String getCheckUpgradeUrl() {
        return "https://update.example/v2/update/services/";
    }

    @Override
    protected String getPatchFileName() {
        // Keeps the leading slash, since AbsFileTask also builds this path by appending the name
        // to rootPath as a string.
        return "/standar.dat";
    }

    @Override
    protected String getDataFileName() {
        return "standar_menu.dat";
    }

    @Override
    protected String getIndexFileName() {
        return "standar_menu_id.dat";
    }

    @Override
    protected String getKeyIndexFileName() {
        return "standar_menu_sign.dat";
    }
}
