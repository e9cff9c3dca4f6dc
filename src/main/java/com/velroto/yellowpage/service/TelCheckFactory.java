/*
 * Static entry point that builds a TelCheck by passing every argument straight to TelCheck.create.
 */
package com.velroto.yellowpage.service;

import android.content.Context;

import com.velroto.yellowpage.db.SignStore;

/**
 * 本地查询 get tel info 查询参数
 */
public class TelCheckFactory {
	public static TelCheck createTelCheck(Context context, String apiKey, String appName, String appVersion, SignStore signStore) {
		return TelCheck.create(context, apiKey, appName, appVersion, signStore);
	}
}
