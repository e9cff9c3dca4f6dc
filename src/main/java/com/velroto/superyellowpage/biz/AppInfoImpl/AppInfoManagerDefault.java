/*
 * Decides whether the installed app's version name is older than a given version string, comparing
 * the dot-separated numeric parts from left to right.
 */
package com.velroto.superyellowpage.biz.AppInfoImpl;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velroto.superyellowpage.biz.AppInfoManager;

public class AppInfoManagerDefault implements AppInfoManager {

    @Override
    public boolean checkAppVersion(Context context, String version) {
        try {
            String currentVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            // Parts are compared only up to the shorter length; if all of them match, the given
            // version counts as newer only when it has more parts, e.g. installed 1.2 against
            // 1.2.1 gives true, while 1.2.1 against 1.2 gives false.
            String[] apiVersions = currentVersion.split("\\.");
            String[] serviceVersions = version.split("\\.");
            int stop = (apiVersions.length >= serviceVersions.length) ? serviceVersions.length
                    : apiVersions.length;
            for (int i = 0; i < stop; ++i) {
                if (Integer.parseInt(apiVersions[i]) < Integer
                        .parseInt(serviceVersions[i])) {
                    return true;
                } else if (Integer.parseInt(apiVersions[i]) == Integer
                        .parseInt(serviceVersions[i])) {
                    if (i == stop - 1 && serviceVersions.length > apiVersions.length) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


}
