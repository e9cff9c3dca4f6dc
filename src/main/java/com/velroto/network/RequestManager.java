/*
 * Keeps one shared Volley request queue for the app and lets requests through only when a
 * network-access switch allows it. The queue is built once when the class loads, with four
 * dispatcher threads and a disk cache. `addRequest` first checks the switch, then tags the request
 * and prepares HTTPS if needed, then queues it. The switch is a boolean in the "NetAccess"
 * preferences under "access". When the stored switch is off, the "UpdateStrangers" system setting
 * can still allow access.
 */
package com.velroto.network;

import android.content.Context;
import android.provider.Settings;

import com.velroto.BaseEngine;
import com.velroto.log.Logger;
import com.velroto.smartsms.util.CacheUtil;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * 网络请求管理类
 *
 */
public class RequestManager {

    /**
     * The single queue that `addRequest` and both `cancelAll` overloads use, so a tag set here can
     * be cancelled there.
     */
    private static RequestQueue requestQueue;

    static {
        // Runs on the first use of any member of this class, and `createCache` reads
        // `BaseEngine.getContext()` at that moment.
        requestQueue = createQueue(4);
    }
    /**名称*/
    public static final String NAME = "NetAccess";
    /**key*/
    public static final String KEY = "access";
    private RequestManager() {};

    private static Cache createCache() {
        // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes, in the directory `CacheUtil`
        // chooses for the engine context.
        return new DiskBasedCache(CacheUtil.getExternalCacheDir(BaseEngine.getContext()), 10 * 1024 * 1024);
    }

    private static RequestQueue createQueue(int threadPoolSize) {
        // `threadPoolSize` sets how many network dispatcher threads run over `BasicNetwork` with
        // `HurlStack`.
        RequestQueue queue = new RequestQueue(createCache(), new BasicNetwork(new HurlStack()), threadPoolSize);
        // The queue is started before it is returned, so an added request is dispatched without
        // any further call.
        queue.start();
        return queue;
    }

    /**
     * Each call builds and starts another independent queue with its own threads and cache object;
     * the caller owns it, and the shared `requestQueue` is untouched.
     */
    public static RequestQueue newGlideQueue(int threadPoolSize) {
        return createQueue(threadPoolSize);
    }

    /**
     * 添加请求
     * @param request
     * @param tag
     */
    public static Request<?> addRequest(Request<?> request, Object tag){
        //判断是否允许联网
        if(!RequestManager.getNetworkAccess(BaseEngine.getContext(), true, false)){
            // The switch check passes true, false: a system setting of 1 admits the request but
            // does not rewrite the stored switch. A refused request is never queued and null is
            // returned, so callers must handle null.
            Logger.e("RequestManager", "network switch is closed!");
            return null;
        }

        if(tag != null)
        {
            // The tag is what `cancelAll(Object)` later matches against.
            request.setTag(tag);
        }
        //https请求前先做准备
        if (request.getUrl().startsWith("https")) {
            // The prefix test is case-sensitive, so a URL starting "HTTPS" skips this step.
            HttpsSupport.prepare();
        }

        // Volley hands back the same request object it was given.
        return requestQueue.add(request);
    }

    /**
     * 取消所有请求
     * @param tag
     */
    public static void cancelAll(Object tag) {
        // Cancels every request in the shared queue whose tag equals the given one.
        requestQueue.cancelAll(tag);
    }

    /**
     * 取消所有请求
     * @param filter
     */
    public static void cancelAll(RequestQueue.RequestFilter filter) {
        requestQueue.cancelAll(filter);
    }

    /**设置网络开关方法
     * @param context 上下文信息
     * @param importantSwitch 网络开关值
     * @return 修改网络开关是否成功
     */
    public static boolean setNetworkAccess(Context context,boolean importantSwitch){
        // `commit` writes synchronously and its boolean result is returned. `MODE_MULTI_PROCESS`
        // makes other processes reload the file when they read the switch.
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY, importantSwitch).commit();
    }
    /**
     * 获取网络开关信息方法
     * @param context 参数，获取SharedPreferences对象
     * @return 返回网络开关信息
     */
    public static boolean getNetworkAccess(Context context){
        // With no stored value the default is false, so network access stays off until
        // `setNetworkAccess(context, true)` is called.
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY, false);
    }
    /**
     * 获取网络开关信息方法
     * @param context 上下文信息
     * @param needFriendNetSwitchTrue 是否开启关联设置检测
     * @param needModifyCurrent 是否同时修改当前网络开关
     * @return 返回网络开关信息
     */
    public static boolean getNetworkAccess(Context context,boolean needFriendNetSwitchTrue,boolean needModifyCurrent){
        boolean bContinue = false;
        if(null == context)
        {
            // A null context always yields false, before any preference or setting is read.
            return bContinue;
        }
        //原始网络开关已打开，则无须检测关联开关
        bContinue = getNetworkAccess(context);
        // The system setting is read only when the stored switch is off and the caller asked for
        // it. Example: stored false, setting 1, `needModifyCurrent` false gives true with nothing
        // saved.
        if(!bContinue &&  needFriendNetSwitchTrue)
        {
            try
            {
                //判断系统设置中的关联开关是否打开
                if(android.provider.Settings.System.getInt(context.getContentResolver(), "UpdateStrangers") == 1)
                {
                    // With `needModifyCurrent`, true is also persisted, so later checks pass from
                    // the stored switch alone.
                    if(needModifyCurrent)
                    {
                        bContinue = true;
                        //修改当前设置
                        try
                        {
                            RequestManager.setNetworkAccess(context,bContinue);
                        }
                        catch(NullPointerException e)
                        {

                        }
                    }
                    else
                    {
                        bContinue = true;
                    }
                }
            }
            catch(Settings.SettingNotFoundException e){
                // If the setting does not exist, `bContinue` stays false.
                e.printStackTrace();
            }
            catch(Exception e)
            {

            }
        }
        return bContinue;
    }
}
