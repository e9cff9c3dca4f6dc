/*
 * Contract for loading or reloading a dex jar and invoking one of its methods by name with an SMS
 * sender and content.
 */
package com.velroto.smartsms.bridge;

import android.content.Context;

import java.io.File;

public interface IProxy {

    void load(Context context, File dexJarFile, boolean forceReload);

    void reload(Context context, File dexJarFile);

    String invoke(String methodName, String smsSender, String smsContent);
}
