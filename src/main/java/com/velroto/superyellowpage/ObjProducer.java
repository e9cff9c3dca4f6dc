package com.velroto.superyellowpage;

import android.content.Context;

/**
 * 对象的生产者: ObjCash calls createObj(Context) or createObj() when it has no cached instance.
 * A producer overrides the one it is asked for; the other gives null.
 */
public abstract class ObjProducer<T> {

	public T createObj(Context context) {
		return null;
	}

	public T createObj() {
		return null;
	}
}
