/*
 * Base for runnable jobs that count retry attempts and report status events to one listener. The
 * listener is held weakly, so a job never keeps it alive.
 */
package com.velroto.sdk.smartsms.http;

import com.velroto.android.common.util.Logger;

import java.lang.ref.WeakReference;

public abstract class AsyncJob implements Runnable{
	
	protected static final int MAX_RETRY_NUMBER = 3 ;
	
	/**
	 * Each addListener call replaces this, so only the latest listener is notified.
	 */
	private WeakReference<AsyncJobListener> observer;
	
	protected int mRetryCount = 1 ;
	
	protected String mExceptionMsg;
	
	protected String mShowInfo;

	public void addListener(AsyncJobListener reqListener){
		if(reqListener == null){
			Logger.e("AsyncJob", "attach reqListener is null");
			return;
		}
		Logger.i("AsyncJob", "addListener reqListener=" + reqListener);
		observer = new WeakReference<>(reqListener);
	}
	
	/**
	 * Notifies the attached observer of the status of this AsyncJob.
	 * @param status event code
	 */
	public void notifyObserver(int status, AsyncJob req){
		// Nothing is sent before addListener succeeds; a collected listener only logs an error.
		if(observer == null){
			return;
		}

		AsyncJobListener listener = observer.get();
		if (listener != null){
			listener.update(status,req);
		}else{
			Logger.e("AsyncJob", "notifyObserver AsyncJobListener is null");
		}
	}
	
	public boolean needRetry(){
		// The count starts at 1, so three calls return true (count 2, 3, 4); the fourth sends the
		// max-retry event and returns false.
		if(mRetryCount <= MAX_RETRY_NUMBER ){
			++mRetryCount ;
			return true ;
		}
		notifyObserver(Event.EVENT_RETRIED_MAX_ERROR, this);
		return false ;
	}

	public int getRetryCount() {
		return mRetryCount;
	}

	public void setRetryCount(int mRetryCount) {
		this.mRetryCount = mRetryCount;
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
