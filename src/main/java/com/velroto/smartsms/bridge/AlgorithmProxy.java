/*
 * Wraps a jar loaded at runtime behind IProxy, forwarding load, reload and invoke calls to the
 * DLJarManager singleton. Each invoke sends the SMS sender and content together with a directory
 * and three data file names fixed when the proxy is built. createProxy keeps one shared instance.
 * A true isfrist always builds a new proxy over sms_plugin.jar and reloads it, while false builds
 * and loads one only when none exists yet.
 */
package com.velroto.smartsms.bridge;

import android.content.Context;

import com.velroto.log.Logger;

import java.io.File;

public class AlgorithmProxy implements IProxy {

    private static final String TAG = "AlgorithmProxy";

    /**
     * Passed to the jar on every invoke; createProxy also looks for sms_plugin.jar in this same
     * directory.
     */
    private File dir;

    private String indexFileName;

    private String keyIndexFileName;

    private String dataFileName;

    public AlgorithmProxy(File dir, String indexFileName,
                          String keyIndexFileName, String dataFileName) {
        super();
        this.dir = dir;
        this.indexFileName = indexFileName;
        this.keyIndexFileName = keyIndexFileName;
        this.dataFileName = dataFileName;
        Logger.d(TAG, "dir================:" + dir);
    }

    @Override
    public void load(Context context, File dexJarFile, boolean isfrist) {
        Logger.i(TAG, "dexJarFile=" + dexJarFile.getAbsolutePath());
        DLJarManager.getInstance().load(context, dexJarFile, isfrist);
    }

    @Override
    public void reload(Context context, File dexJarFile) {
        DLJarManager.getInstance().reload(context, dexJarFile);
    }

    /**
     * The argument order is positional and must stay in step with what DLJarManager.invoke hands
     * to the loaded jar. The order is sender, content, directory, id-index file, sign-index file,
     * data file.
     */
    @Override
    public String invoke(String cmd, String smsSender, String smsContent) {
        return DLJarManager.getInstance().invoke(cmd,
                new Object[]{smsSender, smsContent, dir, indexFileName,
                        keyIndexFileName, dataFileName});
    }

    /**
     * Shared by all callers and assigned only inside the synchronized createProxy.
     */
    private static IProxy proxy;

    public static synchronized IProxy createProxy(Context context,
                                                  String dyDirectory, boolean isfrist) {
        File sms_plugin = null;
        if (isfrist) {
            proxy = new AlgorithmProxy(new File(dyDirectory), "sms_tpl_id.dat",
                    "sms_tpl_sign.dat", "sms_tpl.dat");
            sms_plugin = new File(dyDirectory, "sms_plugin.jar");
            proxy.reload(context, sms_plugin);
        } else {
            // An existing proxy is returned unchanged even when dyDirectory names another
            // directory, so its file paths stay those of the call that built it.
            if (proxy == null) {
                proxy = new AlgorithmProxy(new File(dyDirectory),
                        "sms_tpl_id.dat", "sms_tpl_sign.dat", "sms_tpl.dat");
                sms_plugin = new File(dyDirectory, "sms_plugin.jar");
                proxy.load(context, sms_plugin, false);
            }
        }
        return proxy;
    }
}
