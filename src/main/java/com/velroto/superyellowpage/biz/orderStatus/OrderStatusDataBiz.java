/*
 * Declares order-progress data operations, fetching server data, loading local data and deleting
 * one order status, with results delivered through RequestCallback.
 */
package com.velroto.superyellowpage.biz.orderStatus;

import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.OrderStatus;

import java.util.List;

/**
 * 进度查询<br>
 * 加载本地文件的异步实现，以及在线数据的加载等业务接口
 */
public interface OrderStatusDataBiz {

	//请求服务器数据
	public void requestOnlineData(RequestCallback<List<OrderStatus>> callback);
	
	/**
	 * Both returns a list and takes a callback, so callers may get the result either way.
	 */
	public List<OrderStatus> getLocalData(RequestCallback<List<OrderStatus>> callback);
	
	public void deleteOrderStatus(OrderStatus orderStatus, RequestCallback<Integer> callback);
}
