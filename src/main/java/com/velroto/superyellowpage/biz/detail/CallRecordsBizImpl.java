/*
 * Builds a call-log load job from the stored Context, attaches the caller's listener and submits
 * it to the shared single pool, returning the job as a handle.
 */
package com.velroto.superyellowpage.biz.detail;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.CallLogLoadJob;

public class CallRecordsBizImpl implements CallRecordsBiz {

    private Context context;

    public CallRecordsBizImpl(Context context) {
        this.context = context;
    }

    @Override
    public CallLogLoadJob readCallRecords(AsyncJobListener listener, String phone, String shopId) {
        CallLogLoadJob job = new CallLogLoadJob(context, phone, shopId);
        // The listener is attached before the job is submitted, so it is in place once the job
        // starts running.
        job.addListener(listener);
        ThreadManager.getInstance().getSinglePool().execute(job);
        return job;
    }
}
