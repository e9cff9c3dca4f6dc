/*
 * Builds a recognition request for one call-log entry, gives it the stored Context, the listener
 * and a Cookie header, then submits it to the short pool and returns it.
 */
package com.velroto.superyellowpage.biz.detail;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.RecognitionRequest;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.recognition.RecognitionContract;
import com.velroto.superyellowpage.utils.CommonUtils;

import java.util.HashMap;

public class RecognitionTagBizImpl implements RecognitionTagBiz {

    private Context context;

    public RecognitionTagBizImpl(Context context) {
        this.context = context;
    }

    @Override
    public RecognitionRequest getRecognitionReq(AsyncJobListener listener, CallLogItem item, RecognitionContract.RecognitionCallback callback) {
        RecognitionRequest recognitionReqJob = new RecognitionRequest(item, callback);
        recognitionReqJob.setContext(context);
        recognitionReqJob.addListener(listener);
        // Each request gets its own header map, holding only the Cookie value that
        // CommonUtils.setCookie derives from the Context.
        HashMap<String, String> map = new HashMap<>();
        map.put("Cookie", CommonUtils.setCookie(context));
        recognitionReqJob.setHeaders(map);
        // Context, listener and headers are all set before execute, since the job may start right
        // away.
        ThreadManager.getInstance().getShortPool().execute(recognitionReqJob);
        return recognitionReqJob;
    }
}
