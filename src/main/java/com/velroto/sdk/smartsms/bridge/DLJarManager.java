/*
 * Loads a dex jar at runtime and calls methods on one fixed class inside it by reflection. load
 * copies the jar into the app's private "dex" directory and creates a DexClassLoader over that
 * copy, with optimized output in "outdex" and the app's class loader as parent. invoke loads the
 * class, creates one instance on first use and caches it, then runs the first declared method
 * whose name matches and whose arguments fit, returning the result as a string or null. reload
 * clears the loader and the instance so they are built again; load must run before any invoke.
 */
package com.velroto.sdk.smartsms.bridge;

import android.content.Context;

import com.velroto.sdk.smartsms.util.FileUtils;
import com.velroto.android.common.util.Logger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 代理管理类 dex jar包<br />
 *
 */
public class DLJarManager {

    private static final String TAG = DLJarManager.class.getName();
    /**
     * If this class is not in the jar, invoke logs a ClassNotFoundException and returns null.
     */
    private static final String PROXY_CLASS_NAME = "com.velroto.smartsms.algorithm.biz.SmartSMSBizImpl";

    private static DLJarManager instance;

    /**
     * The application context is stored, not the caller's, so the singleton does not hold on to
     * whichever component passed it.
     */
    private Context mContext;

    private DexClassLoader dexClassLoader;
    /**
     * Cached instance of the jar class, reused by every invoke, so any state it keeps carries over
     * from call to call.
     */
    private Object proxy;

    private DLJarManager() {
    }

    protected static DLJarManager getInstance() {
        if (instance == null) {
            synchronized (DLJarManager.class) {
                if (instance == null) {
                    instance = new DLJarManager();
                }
            }
        }
        return instance;
    }

    protected synchronized void load(Context context, File dexJarFile) {
        Logger.e(TAG, "load dex jar,path=" + dexJarFile.getAbsolutePath());
        this.mContext = context.getApplicationContext();
        long startTime = System.currentTimeMillis();
        // 将JAR包拷贝到应用私有的 dex 目录
        File dexInternalStoragePath = new File(mContext.getDir("dex", Context.MODE_PRIVATE),
                dexJarFile.getName());
        Logger.i(TAG, "copy dex jar dexJarFile=" + dexJarFile.getAbsolutePath()
        		+"**"+"dexInternalStoragePath="+dexInternalStoragePath.getAbsolutePath());
        boolean copy = FileUtils.copyFile(dexJarFile, dexInternalStoragePath);
        Logger.w(TAG,"jar包拷贝成功"+copy);
        // The source jar is deleted only after a successful copy.
        if (copy) {
        	Logger.w(TAG,"jar包删除");
        	dexJarFile.delete();
        }
        

        // 优化后的dex输出到应用私有的 outdex 目录
        File optimizedDexOutputPath = mContext.getDir("outdex", Context.MODE_PRIVATE);

        Logger.i(TAG, "dexInternalStoragePath=" + dexInternalStoragePath.getAbsolutePath());
        Logger.i(TAG, "optimizedDexOutputPath=" + optimizedDexOutputPath.getAbsolutePath());

        // An existing loader is kept, so calling load again without reload does not pick up a
        // changed jar. reload nulls the loader first to force a new one.
        if (dexClassLoader == null) {
            Logger.i(TAG, "new DexClassLoader instance");
            dexClassLoader = new DexClassLoader(dexInternalStoragePath.getAbsolutePath(), optimizedDexOutputPath.getAbsolutePath(), null,
                    mContext.getClassLoader());
        }
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "loadJar over,elapse=" + (endTime - startTime) + "ms");

    }


    /**
     * proxy is cleared too because the cached object belongs to the old loader's class. Passing it
     * to a method of the newly loaded class would raise IllegalArgumentException.
     */
    protected void reload(Context context, File dexJarFile) {
        Logger.e(TAG, "reload dex jar,path=" + dexJarFile.getAbsolutePath());
        this.mContext = context.getApplicationContext();

        dexClassLoader = null;
        proxy = null;

        load(context, dexJarFile);
    }

    protected String invoke(String methodName, Object[] params) {
    	return invoke(PROXY_CLASS_NAME,methodName, params);
    }
    protected String invoke(String className,String methodName, Object[] params) {
        Logger.i(TAG, "invoke className="+className+" params=" + Arrays.toString(params));
        Object result = null;
        try {

            Class<?> clazz = dexClassLoader.loadClass(className);
            if (proxy == null) {
                // newInstance needs an accessible no-argument constructor. Without one,
                // InstantiationException or IllegalAccessException is caught and null is returned.
                proxy = clazz.newInstance();
            }

            // getDeclaredMethods lists only methods declared on this class, not inherited ones.
            // Overloads share a name, so each is tried in turn until one accepts params: a
            // six-argument call skips a three-argument overload.
            Method[] methods = clazz.getDeclaredMethods();

            if (methods != null) {

                for (Method method : methods) {
                    if (methodName.equals(method.getName())) {
                        try {
                            result = method.invoke(proxy, params);
                            Logger.i(TAG, method.getName() + " invoke result=" + result);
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
        // Reached when no method matches, every match failed, or the class could not be loaded or
        // instantiated.
        return null;
    }

}
