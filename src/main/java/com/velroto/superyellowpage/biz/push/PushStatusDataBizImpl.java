/*
 * Starts push-status uploads without blocking the caller: each method wraps the PushBean in a
 * request object, gives it the stored Context and submits it to ThreadManager's short pool,
 * returning at once.
 */
package com.velroto.superyellowpage.biz.push;

import android.content.Context;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.req.PushCallBackReq;
import com.velroto.superyellowpage.job.PushEntityRequest;

/**
 * 异步上传, 不能阻塞主流程，不关注结果，也不需要回调
 */
public class PushStatusDataBizImpl implements PushStatusDataBiz {

	/**
	 * Held from construction and handed to every request this instance submits.
	 */
	private Context mContext;
	/**
	 * 构造器
	 * @param context
	 */
	public PushStatusDataBizImpl(Context context) {

		mContext = context;
	}
	
	/**
	 * 异步上传, 不能阻塞主流程,不关注结果,也不需要回调;
	 * @param pushBean
	 * @return
	 */
	@Override
	public PushEntityRequest pushUpStreamData(PushBean pushBean) {
		
		//执行异步请求
		PushEntityRequest pushUpStreamReq = new PushEntityRequest(pushBean);
		// Set before execute, since a pool thread may start the request immediately.
		pushUpStreamReq.setContext(mContext);
		ThreadManager.getInstance().getShortPool().execute(pushUpStreamReq);
		// Returned while possibly still queued or running.
		return pushUpStreamReq;
	}
	

	/**
	 * 异步上传, 不能阻塞主流程，不关注结果，也不需要回调
	 * @param pushBean 
	 * @return
	 */
	@Override
	public PushCallBackReq pushCallBackData(PushBean pushBean) {
		
		//执行异步请求
		PushCallBackReq pushCallBackReq = new PushCallBackReq(pushBean);
		pushCallBackReq.setContext(mContext);
		ThreadManager.getInstance().getShortPool().execute(pushCallBackReq);
		return pushCallBackReq;
	}
	
}
