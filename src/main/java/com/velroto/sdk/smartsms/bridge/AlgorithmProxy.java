/*
 * Connects callers to an algorithm that ships in a separate dex jar. createProxy builds one shared
 * instance bound to a root directory and three data file names, then loads sms_plugin.jar from
 * that directory. Both invoke overloads forward through the DLJarManager singleton, which calls a
 * method by name on a class loaded from the jar.
 */
package com.velroto.sdk.smartsms.bridge;

import android.content.Context;

import com.velroto.android.common.util.Logger;

import java.io.File;

import org.json.JSONObject;

/**
 * 接口的代理<br/>
 * 
 * <B>classLoader的类查找顺序是 parent -> child 是一个双亲委派的模型。保证核心jar包的类优先加载。</b><br/>
 * 
 * 进行dx.jar包的load
 * 
 */
public class AlgorithmProxy implements IProxy {
    /**
     * Set only by createProxy. Instances built directly with the constructor still share
     * DLJarManager's single loader and cached object.
     */
    private static IProxy proxy;
    
    private File dir;
    private String indexFileName;
    private String keyindexFileName;
    private String dataFileName;
    
    public AlgorithmProxy(File dir,String indexFileName, String keyindexFileName, String dataFileName){
        this.dir = dir;
        this.indexFileName = indexFileName;
        this.keyindexFileName = keyindexFileName;
        this.dataFileName = dataFileName;
    }
    
    
    @Override
    public void load(Context context, File dexJarFile) {
    	Logger.i("AlgorithmProxy","dexJarFile="+dexJarFile.getAbsolutePath());
        DLJarManager.getInstance().load(context, dexJarFile);
    }

    @Override
    public void reload(Context context, File dexJarFile){
        DLJarManager.getInstance().reload(context, dexJarFile);
    }

    @Override
    public String invoke(String methodName, String tel, String content) {
        // Passes six arguments, so the jar method must take the phone number, content, root
        // directory and the three file names in that order. A method that matches by name but has
        // another signature fails inside DLJarManager, and the call returns null.
        return DLJarManager.getInstance().invoke(methodName, new Object[]{tel, content,dir,indexFileName,keyindexFileName,dataFileName});

    }
    
    /**
     * The method is synchronized, so concurrent first calls build and load only once. Later calls
     * ignore both arguments and return the existing proxy.
     */
    public synchronized static IProxy createProxy(Context context, String dexJarFileRoot) {
        if (proxy == null) {        	
        	proxy = new AlgorithmProxy(new File(dexJarFileRoot),"sms_tpl_id.dat","sms_tpl_sign.dat","sms_tpl.dat");
            proxy.load(context, new File(dexJarFileRoot, "sms_plugin.jar"));            
        }
        return proxy;
    }
    
	@Override
	public String invoke(String methodName, String tel, String content,JSONObject template) {
		// Passes only three arguments (number, content, template) and no data file locations, so
		// it matches a different signature in the jar than the overload above.
		return DLJarManager.getInstance().invoke(methodName, new Object[] { tel, content ,template});
	}

}
