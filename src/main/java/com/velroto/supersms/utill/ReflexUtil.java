/*
 * Reads nested bean properties by reflection, resolving a dotted path one segment at a time
 * through public no-argument getter calls.
 */
package com.velroto.supersms.utill;

import java.lang.reflect.Method;

public class ReflexUtil {

	@SuppressWarnings({ "unchecked" })
	public static Object invokeMethod(String path, Object obj) {
		if (obj != null) {
			try {
				// For "a.b" it calls getA() on obj, then recurses with "b" on that result; a null
				// midway or any reflection failure gives null.
				if (path.contains(".")) {
					Method method = obj.getClass().getMethod("get" + getMethodName(path.substring(0, path.indexOf("."))));
					return invokeMethod(path.substring(path.indexOf(".") + 1), method.invoke(obj));
				} else {

					Method method = obj.getClass().getMethod("get" + getMethodName(path));
					return method.invoke(obj);
				}
			} catch (Exception ex) {
				// 取值失败时返回null
			}
		} else {
			return null;
		}
		return null;
	}

	private static String getMethodName(String path) {
		byte[] items = path.getBytes();
		// Upper-cases the first byte by ASCII offset, so "name" becomes "Name"; segments must
		// start with a lowercase ASCII letter.
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
	
	}
}
