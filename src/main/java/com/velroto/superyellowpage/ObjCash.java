package com.velroto.superyellowpage;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * 对象缓存: hands out one shared instance per class.
 */
public interface ObjCash {

	<T> T getObj(Class<?> classPath);

	<T> T getObj(Class<?> classPath, Class<?>[] parameterTypes, Object... initargs) throws Exception, InvocationTargetException;

	@Deprecated
	<T> T getObj(Class<?> classPath, Context context, ObjProducer<T> objProducer);

	@Deprecated
	<T> T getObj(Class<?> classPath, ObjProducer<T> objProducer);
}
