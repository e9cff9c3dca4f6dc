package com.velroto.app;

import android.content.Context;

/**
 * Settings of the collect module. BaseEngine.registerBase registers its context here.
 */
public class CollectConfig {
	private static Context sContext;

	public static void register(Context context) {
		sContext = context;
	}

	public static Context getContext() {
		return sContext;
	}
}
