/*
 * Caches one instance per class in a map of weak references keyed by the class's simple name, so a
 * cached object survives only while something else holds it strongly. init hands out a single
 * shared handler through double-checked locking. The reflective getObj builds instances through a
 * declared constructor when parameter types are given and through the no-arg constructor
 * otherwise. The ObjProducer variants hand creation to the producer. Two classes with the same
 * simple name in different packages share one slot, so a lookup for one can return the other's
 * cached instance.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;

import com.velroto.superyellowpage.ObjCash;
import com.velroto.superyellowpage.ObjProducer;
import com.velroto.superyellowpage.biz.LogicBizFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class ObjCashHandler implements ObjCash{
	private HashMap<String, WeakReference<Object>> weakObjects = new HashMap<String, WeakReference<Object>>();
	private static ObjCashHandler mObjCashHandler;
	private ObjCashHandler(){}

	public static ObjCashHandler init(){
		if(mObjCashHandler == null){
			synchronized (ObjCashHandler.class) {
				if(mObjCashHandler == null){
					mObjCashHandler = new ObjCashHandler();
				}
			}
		}
		return mObjCashHandler;
	}

	@Override
	public <T> T getObj(Class<?> classPath){
		try {
			// Passing null parameter types selects the no-arg constructor; any exception is
			// printed and the call returns null.
			return getObj(classPath,null,new Object[]{});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public <T> T getObj(Class<?> classPath, Class<?>[] parameterTypes, Object... initargs) throws Exception, InvocationTargetException {
		if(classPath == null){
			throw new IllegalArgumentException("classPath is null, please check your code!");
		}
		Constructor<?> constructor = null;

		try {
			if(parameterTypes != null){
				// A NoSuchMethodException is swallowed and leaves constructor null, so creation
				// falls back to the no-arg constructor.
				constructor = classPath.getDeclaredConstructor(parameterTypes);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		String className = classPath.getSimpleName();
		WeakReference<Object> obj = weakObjects.get(className);
		Object t = null;

		// On a cache hit the constructor arguments are ignored, so later calls get the first
		// instance whatever arguments they pass.
		if(obj!=null){
			t = obj.get();
			if(t!=null){
				return (T)t;
			}
		}

		// An empty parameter-type array also takes the no-arg path.
		if(constructor !=null && parameterTypes.length != 0){
			t = constructor.newInstance(initargs);
		}else{
			t = classPath.newInstance();
		}

		// Once no strong reference remains, the referent can be collected and the next call builds
		// a fresh instance.
		obj = new WeakReference<Object>(t);
		weakObjects.put(className, obj);

		return (T) t;
	}

	@Override
	@Deprecated
	public <T> T getObj(Class<?> classPath, Context context, ObjProducer<T> objProducer) {
		return templateMothedImpl(classPath, objProducer, context,true);
	}

	@Override
	@Deprecated
	public <T> T getObj(Class<?> classPath, ObjProducer<T> objProducer) {
		return templateMothedImpl(classPath, objProducer, null,false);
	}

	/**
	 *通过ObjProducer创建对象的两个getObj方法的具体实现。
	 */
	private <T> T templateMothedImpl(Class<?> classPath, ObjProducer<T> objProducer, Context context,boolean hasContext) {
		String className = classPath.getSimpleName();
		WeakReference<Object> obj = weakObjects.get(className);

		//如果使用弱引用缓存命中，则直接返回。
		if(obj!=null){
			T t = (T)obj.get();
			if(t!=null){
				return t;
			}
		}

		/*如果使用弱引用缓存未命中，则增加锁*/
		synchronized (LogicBizFactory.class) {
			/*再次检测弱引用缓存中是否有数据*/
			if(obj!=null){
				Object t = obj.get();
				if(t!=null){
					return (T)t;
				}
			}
			/*创建弱引用缓存*/
			Object t;
			// hasContext is true only for the variant that takes a Context, so the other variant
			// calls the no-argument createObj.
			if(hasContext){
				t = objProducer.createObj(context);
			}else{
				t = objProducer.createObj();
			}
			obj = new WeakReference<Object>(t);
			weakObjects.put(className, obj);
			return (T)t;
		}

	}
}
