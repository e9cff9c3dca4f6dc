package com.velroto.superyellowpage.biz.push;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.modelbean.PushEntiy;

import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 异步推送，在注册时候进行推送
 */
public interface PushBiz {
	
	/**
	 * 获取Push绑定数据
	 * @param listener
	 * @param pushBean
	 * @param context
	 * @return
	 * @throws JSONException
	 * @throws SocketTimeoutException 
	 * @throws ClientProtocolException 
	 */
	public PushEntiy getPushEntiy(AsyncJobListener listener, PushBean pushBean, Context context) throws JSONException, SocketTimeoutException, ClientProtocolException;
	
	/**
	 * 获取Push回调数据
	 * @param listener
	 * @param pushBean
	 * @param context
	 * @return
	 * @throws JSONException
	 * @throws SocketTimeoutException 
	 * @throws ClientProtocolException 
	 */
	public PushEntiy getPushCallBackEntiy(AsyncJobListener listener, PushBean pushBean, Context context) throws JSONException, SocketTimeoutException, ClientProtocolException;
	
}
