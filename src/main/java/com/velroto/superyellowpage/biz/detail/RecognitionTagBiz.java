/*
 * Contract for starting a recognition request for one call-log entry, reporting to both a job
 * listener and a recognition callback, and returning the request.
 */
package com.velroto.superyellowpage.biz.detail;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.RecognitionRequest;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.recognition.RecognitionContract;

public interface RecognitionTagBiz {
    RecognitionRequest getRecognitionReq(AsyncJobListener listener, CallLogItem item, RecognitionContract.RecognitionCallback callback);
}
