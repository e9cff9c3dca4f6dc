/*
 * Sends a push callback for the given PushBean through the push business object and keeps the
 * returned PushEntiy. No observer is notified.
 */
package com.velroto.superyellowpage.req;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.modelbean.PushEntiy;

public class PushCallBackReq extends AsyncHttpRequest{
	private PushEntiy mPushEntiy;
	private PushBean mData;
	public PushCallBackReq(PushBean data) {
		mData  = data;
	}
	public PushEntiy getPushBean() {
		return mPushEntiy;
	}
	public void setPushBean(PushEntiy data) {
		this.mPushEntiy = data;
	}
	@Override
	public void run() {
		try {
			// On any exception the stored entity keeps its earlier value, null if none was set.
			setPushBean(LogicBizFactory.init().createPushBiz().getPushCallBackEntiy(null,mData,context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
