/*
 * Two process-wide boolean flags, both false at start, that any code can read or set.
 */
package com.velroto.supersms.d;

public class DialogFlags {

	public static boolean isConfirmed = false;

	public static boolean isCancelled = false;
}
