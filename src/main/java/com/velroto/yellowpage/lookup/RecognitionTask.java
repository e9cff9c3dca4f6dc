/*
 * Wraps one batch of call-log entries as a Callable that asks the recognition tag API for number
 * information, so the batch can run on an executor thread.
 */
package com.velroto.yellowpage.lookup;

import android.content.Context;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable is raw, so call() returns Object, and callers that treat it as
 * Callable<List<RecognitionTelephone>> rely on an unchecked conversion.
 */
public class RecognitionTask implements Callable {
	private List<CallLogItem> callLogs;
	private RecognitionTagApi recognitionTagApi;


	@Override
	public Object call() {
		return recognize();
	}

	public RecognitionTask(List<CallLogItem> callLogs, Context context) {
		this.callLogs = callLogs;
		/**
		 * 标记接口
		 */
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(context);
	}


	public List<RecognitionTelephone> recognize() {
		return queryBatchInfo();
	}

	private List<RecognitionTelephone> queryBatchInfo() {
		Logger.i("client","List<RecognitionTelephone> recognize()");
		Logger.i("client","queryNumberInfoBatch = recognitionTagApi.queryNumberInfoBatch(list, false);");
		// The whole list goes in one batch call. It is held by reference, so changes made to it
		// before call() runs are seen.
		return recognitionTagApi.queryNumberInfoBatch(callLogs, false);
	}
	
}
