/*
 * Loads a dex jar into the app and calls methods inside it by reflection. load copies the given
 * jar into the private "dex" directory and deletes the source when the copy succeeds. It then
 * builds a DexClassLoader that uses "outdex" as its optimized output directory, reusing an
 * existing loader unless forced. invoke loads a class from that loader, creates one shared proxy
 * instance on first use, and calls the declared method with the requested name, returning its
 * result as text. load must run before invoke; reload clears the loader and the proxy and forces a
 * fresh load.
 */
package com.velroto.smartsms.bridge;

import android.content.Context;

import com.velroto.log.Logger;
import com.velroto.sdk.smartsms.util.FileUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

 class DLJarManager {

    private static final String TAG = "DLJarManager";

    /**
     * 反射时方法类
     */
    private static final String PROXY_CLASS_NAME = "com.velroto.smartsms.algorithm.biz.SmartSMSBizImpl";

    /**
     * Application context, so the singleton keeps no reference to an Activity.
     */
    private Context mContext;

    private static DLJarManager instance;//单例
    /**
     * Created on the first invoke from the class loaded then, and kept for all later calls until
     * reload clears it.
     */
    private Object proxy;
    /**
     * Null until load runs; kept across later loads unless force is true.
     */
    private DexClassLoader dexClassLoader;

    private DLJarManager() {
        super();
    }

    /**
     * 单例
     */
    protected static DLJarManager getInstance() {
        // Double-checked: the lock is taken only while no instance exists, and the second check
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DLJarManager.class) {
                if (instance == null) {
                    instance = new DLJarManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载并且复制文件
     */
    protected synchronized void load(Context context, File dexJarFile, boolean force) {
        // The method is synchronized on the singleton, so concurrent loads, including those
        // started by reload, run one at a time.
        Logger.e(TAG, "load dex jar,path=" + dexJarFile.getAbsolutePath());

        mContext = context.getApplicationContext();
        long startTime = System.currentTimeMillis();
        File optimizedDexOutputPath;
        //将jar包copy到私有目录
        File dexInternalStoragePath = new File(mContext.getDir("dex",
                Context.MODE_PRIVATE), dexJarFile.getName());
        Logger.i(TAG, "copy dex jar dexJarFile=" + dexJarFile.getAbsolutePath() + "**dexInternalStoragePath="
                + dexInternalStoragePath.getAbsolutePath());
        // The loader always reads this private copy, never the path passed in.
        boolean isCopySucc = FileUtils.copyFile(dexJarFile, dexInternalStoragePath);
        Logger.w(TAG, "jar包是否拷贝成功：" + isCopySucc);
        // The source is deleted only after a successful copy; if the copy fails it is kept, and
        // the loader still points at the private path, which may hold an earlier copy or nothing.
        if (isCopySucc) {
            //将原始jar包删除掉	
            Logger.w(TAG, "jar包删除");
            dexJarFile.delete();
        }
        optimizedDexOutputPath = mContext.getDir("outdex",
                Context.MODE_PRIVATE);
        Logger.i(TAG,
                "dexInternalStoragePath="
                        + dexInternalStoragePath.getAbsolutePath());
        Logger.i(TAG, "optimizedDexOutputPath="
                + optimizedDexOutputPath.getAbsolutePath());
        //已存在该instance就不用再实例化了
        if (force || dexClassLoader == null) {
            Logger.i(TAG, "new DexClassLoader instance");

            if (force) {
                // Removes the cached optimized output at outdex/sms_plugin.dex so it is not reused
                // with the new jar; false only means there was nothing to delete or it could not
                // be removed.
                File dexStoragePath = new File(optimizedDexOutputPath, "sms_plugin.dex");
                boolean deleteSucc = dexStoragePath.delete();
                Logger.d(TAG, "dex文件已删除？" + deleteSucc);
            }

            Logger.d(TAG, "dexInternalStoragePath.setReadOnly()-------");
            dexInternalStoragePath.setReadOnly();

            // The library search path is null, and the parent is the app's class loader, which is
            // asked first, so its classes win over same-named classes in the jar.
            dexClassLoader = new DexClassLoader(
                    dexInternalStoragePath.getAbsolutePath(),
                    optimizedDexOutputPath.getAbsolutePath(), null, mContext.getClassLoader());
        }

        long endTime = System.currentTimeMillis();
        long costTimes = endTime - startTime;
        Logger.i(TAG, "loadJar over, cost " + costTimes + "ms");


    }

    /**
     * 重新加载
     */
    protected void reload(Context context, File dexJarFile) {
        Logger.e(TAG, "reload dex jar,path=" + dexJarFile.getAbsolutePath());
        mContext = context.getApplicationContext();
        // The proxy is also cleared so that the next invoke creates an object from the new loader
        // instead of calling one made by the old loader.
        dexClassLoader = null;
        proxy = null;
        load(context, dexJarFile, true);
    }

    /**
     * 反射调用函数
     */
    protected String invoke(String methodName, Object[] params) {
        return invoke(PROXY_CLASS_NAME, methodName, params);
    }

    /**
     * 反射调用函数
     */
    protected String invoke(String className, String methodName, Object[] params) {
        Logger.i(TAG, "invoke className=" + className + " params=" + Arrays.toString(params));
        try {
            // Requires load to have run, because the loader is used without a null check.
            Class<?> clazz = dexClassLoader.loadClass(className);
            if (proxy == null) {
                proxy = clazz.newInstance();
            }

            // getDeclaredMethods covers only methods declared on this class, not inherited ones,
            // and matching is by name only, so overloads are tried in turn.
            Method[] mds = clazz.getDeclaredMethods();
            if (mds != null) {
                for (Method method : mds) {
                    if (methodName.equals(method.getName())) {
                        Object result = null;
                        try {
                            // params becomes the argument list; if its length or types do not fit,
                            // IllegalArgumentException is caught and the loop moves on to the next
                            // method with that name.
                            result = method.invoke(proxy, params);

                            Logger.i(TAG, method.getName() + " invoke result=" + result);
                            // A non-string result is turned into text with toString; a null result
                            // stays null.
                            return result == null ? null : result.toString();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.e(TAG, "invoke ClassNotFoundException");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.e(TAG, "invoke IllegalAccessException");
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Also reached when no declared method has the name or every match threw, so callers
        // cannot tell a failure from a null result.
        return null;
    }
}
