/*
 * Hands out one process-wide SharedPreferencesUtility and one FilePkgBiz. Each is created lazily
 * on first request, using double-checked locking on the class object. Only the Context from the
 * first call is used; contexts passed later are ignored.
 */
package com.velroto.sdk.smartsms.biz;

import android.content.Context;

import com.velroto.sdk.smartsms.download.FilePkgBiz;
import com.velroto.sdk.smartsms.download.FilePkgBizImpl;
import com.velroto.android.common.util.SharedPreferencesUtility;

/**
 * 创建 SP 操作类和文件更新操作类的工厂（单例）
 */
public class LogicBizFactory {

    private static FilePkgBiz mFileUpdateBiz ;
    private static SharedPreferencesUtility sp;
    
    /**
     *  实例化 操作 SP 文件操作类
     * @param context
     * @return
     */
    public static SharedPreferencesUtility createSharedPreferencesUtility(Context context){
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if(sp == null){
			synchronized (LogicBizFactory.class) {
				if(sp == null){
					// The preferences file name is fixed, and the file is opened in private mode.
					sp = new SharedPreferencesUtility(context,
							"super_yellowpage",
							Context.MODE_PRIVATE);
				}
			}
		}
    	return sp;
    }
    /**
     * 实例化 文件更新 操作类
     * @param context
     * @return
     */
    public static FilePkgBiz createFilePkgBiz(Context context){
		if(mFileUpdateBiz == null){
			synchronized (LogicBizFactory.class) {
				if(mFileUpdateBiz == null){
					mFileUpdateBiz = new FilePkgBizImpl(context);
				}
			}
		}
		return mFileUpdateBiz;
    }
}
