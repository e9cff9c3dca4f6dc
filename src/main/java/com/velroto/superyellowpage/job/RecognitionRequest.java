/*
 * Looks up information for the number in a call log item. run creates a RecognitionTagApi from the
 * context and queries with both boolean flags true and the mobile limit type. It keeps the result
 * and notifies observers with code 20 when a result came back, or 21 when it is null.
 */
package com.velroto.superyellowpage.job;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

public class RecognitionRequest extends AsyncHttpRequest {

	private RecognitionTelephone recognitionResult;
	private CallLogItem calllog;
	private RecognitionTagApi api;
	private RecognitionTagApi.RecognitionCallback callback;

	public RecognitionRequest(CallLogItem calllog,RecognitionTagApi.RecognitionCallback callback){
		this.calllog = calllog;
		this.callback=callback;

	}

	@Override
	public void run() {
		// A new api instance is created on each run from the inherited context, not in the
		// constructor.
		this.api = VelrotoApiFactory.createRecognitionTagApi(context);
		// The callback given to the constructor is only forwarded to queryNumberInfo; this class
		// never calls it itself.
		recognitionResult = api.queryNumberInfo(calllog, true, true,RecognitionTagApi.LimitType.MOBILELIMIT,callback);
		if (recognitionResult != null) {
			notifyObserver(20, this);
		} else {
			notifyObserver(21, this);
		}
	}

}
