package com.velroto.superyellowpage.biz.push;

import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.req.PushCallBackReq;
import com.velroto.superyellowpage.job.PushEntityRequest;

/**
 * 异步推送上传，与推送是否打开，绑定是否成功，以相关业务逻辑，只负责上传，保证上传不能造成主流程阻塞
 */
public interface PushStatusDataBiz {
	
	/**
	 * 异步上传, 不能阻塞主流程,不关注结果,也不需要回调;
	 * @param pushBean
	 * @return
	 */
	public PushEntityRequest pushUpStreamData(PushBean pushBean);

	/**
	 * 异步上传, 不能阻塞主流程，不关注结果，也不需要回调
	 * @param pushBean 
	 * @return
	 */
	public PushCallBackReq pushCallBackData(PushBean pushBean);
	
}
