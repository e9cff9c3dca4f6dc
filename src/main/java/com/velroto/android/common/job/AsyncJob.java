package com.velroto.android.common.job;

import com.velroto.android.common.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Base job with a single listener. It is held weakly, so a listener not strongly referenced
 * elsewhere can be collected, and later notifications are then dropped.
 */
public abstract class AsyncJob implements Runnable {
    private static final String TAG = "AsyncJob";
    protected static final int MAX_RETRY_NUMBER = 3;
    protected int mRetryCount = 1; 
    protected String mExceptionMsg;
    protected String mShowInfo;
    private WeakReference<AsyncJobListener> observer;

    public void addListener(AsyncJobListener reqListener) {
        if (reqListener == null){
            Logger.e(TAG, "attach reqListener is null");
            return;
        }
        Logger.i(TAG, "addListener reqListener=" + reqListener);
        // Each call replaces the previous listener.
        observer = new WeakReference<AsyncJobListener>(reqListener);
    }
    public void notifyObserver(int status, AsyncJob asyncJob) {
        if (observer == null){
            return;
        }
        AsyncJobListener reqListener = observer.get();

        if (reqListener != null) {
            reqListener.update(status, asyncJob);
        } else {
            Logger.e(TAG, "notifyObserver AsyncJobListener is null");
        }
    }

    /**
     * 判断是否需要重试，重试次数不超过3次时计数加一并返回true，否则通知重试结束并返回false
     */
    public boolean needRetry() {
        // Starting from 1 with a maximum of 3, the calls return true while the count is 1, 2 and
        // 3, which allows three retries. The fourth call sees 4, sends 9000 and returns false.
        if (mRetryCount <= MAX_RETRY_NUMBER) {

            mRetryCount++;
            return true;
        } else {
            notifyObserver(9000, this);
            return false;
        }
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        this.mRetryCount = retryCount;
    }

    public String getExceptionMsg() {
        return mExceptionMsg;
    }

    public void setExceptionMsg(String mExceptionMsg) {
        this.mExceptionMsg = mExceptionMsg;
    }

    public String getShowInfo() {
        return mShowInfo;
    }

    public void setShowInfo(String mShowInfo) {
        this.mShowInfo = mShowInfo;
    }

}
