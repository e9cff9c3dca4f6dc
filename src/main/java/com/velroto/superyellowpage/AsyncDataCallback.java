package com.velroto.superyellowpage;

/**
 * 异步请求数据的回调
 */
public interface AsyncDataCallback<T> {

	void requestSuccess(T t);

	void requestFailed(Exception e);
}
