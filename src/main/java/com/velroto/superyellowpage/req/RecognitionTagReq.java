/*
 * Looks up recognition info for one call log entry on a background job and tells observers the
 * outcome: code 20 when the lookup returned a result, 21 when it returned null. The result stays
 * in rt and can be read with getRt after notification.
 */
package com.velroto.superyellowpage.req;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

public class RecognitionTagReq extends AsyncHttpRequest{
	private CallLogItem call;
	private RecognitionTelephone rt;
	private RecognitionTagApi recognitionTagApi;
	private RecognitionTagApi.RecognitionCallback callback;
	 public RecognitionTagReq( CallLogItem call, RecognitionTagApi.RecognitionCallback callback) {
		this.call = call;
		this.callback = callback;
	}
	@Override
	public void run() {
	        
		// The constructor does not set context, so this reads the context field inherited from
		// AsyncHttpRequest.
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(this.context);
		// Both boolean flags are passed as true and mobile limiting is chosen. The callback is
		// handed straight to the API and is not called by this class.
		rt = recognitionTagApi.queryNumberInfo(call, true, true, RecognitionTagApi.LimitType.MOBILELIMIT, callback);
		if (rt != null) {
		    notifyObserver(20, this);
		}else{
			notifyObserver(21, this);
		}
	}

	public RecognitionTelephone getRt() {
		return rt;
	}
	public void setRt(RecognitionTelephone rt) {
		this.rt = rt;
	}
}
