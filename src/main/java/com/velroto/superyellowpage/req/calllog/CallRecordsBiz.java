/*
 * Contract for starting a call-records read that reports back to a listener.
 */
package com.velroto.superyellowpage.req.calllog;

import com.velroto.android.common.job.AsyncJobListener;

public interface CallRecordsBiz {

    CallRecordsReq readCallRecords(AsyncJobListener reqListener);
}
