package com.velroto.superyellowpage.biz;

import android.content.Context;

/**
 * 应用版本管理
 */
public interface AppInfoManager {

    /**
     * True when version is newer than the installed one.
     */
    boolean checkAppVersion(Context context, String version);
}
