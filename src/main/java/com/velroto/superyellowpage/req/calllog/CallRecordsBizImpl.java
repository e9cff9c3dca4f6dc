/*
 * Builds a call-records request with the stored Context, attaches the caller's listener and runs
 * it on a new thread.
 */
package com.velroto.superyellowpage.req.calllog;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;

public class CallRecordsBizImpl implements CallRecordsBiz {
    private Context context;

    public CallRecordsBizImpl(Context context) {
        this.context = context;
    }

    @Override
    public CallRecordsReq readCallRecords(AsyncJobListener reqListener) {
        CallRecordsReq callRecordsReq = new CallRecordsReq(context);
        callRecordsReq.addListener(reqListener);
        // Returns at once, so the returned request may still be running when the caller receives
        // it.
        new Thread(callRecordsReq).start();
        return callRecordsReq;
    }
}
