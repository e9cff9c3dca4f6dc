/*
 * Wraps one list of call-log items as a task that asks a recognition API, built from the given
 * context, for details on those numbers in one batch call. It matches the task type that
 * ResolveService.resolveBatch accepts.
 */
package com.velroto.yellowpage.business;

import android.app.Activity;
import android.content.Context;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

import java.util.List;
import java.util.concurrent.Callable;

public class ResolveTask implements Callable<List<RecognitionTelephone>> {

	private RecognitionTagApi recognitionTagApi;
	private List<CallLogItem> list;

	/**
	 * Set only by the Activity constructor; it stays null when the Context constructor is used.
	 */
	private Activity mActivity;

	public ResolveTask(List<CallLogItem> list, Context context) {
		this.list = list;
		// The API is created once, at construction, so running the task does no setup of its own.
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(context);
	}
	public ResolveTask(List<CallLogItem> list, Activity activity) {
		this.list = list;
		this.mActivity = activity;
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(mActivity);
	}

	@Override
	public List<RecognitionTelephone> call() throws Exception {
		return recognize();
	}

	/**
	 * Logs, then returns the API's batch result unchanged; any exception from the query passes out
	 * through call.
	 */
	private List<RecognitionTelephone> recognize() throws InterruptedException {
		Logger.i("client","List<RecognitionTelephone> recognize()");
		Logger.i("client","queryNumberInfoBatch = recognitionTagApi.queryNumberInfoBatch(list, false);");
		return recognitionTagApi.queryNumberInfoBatch(list, false);

	}

}
