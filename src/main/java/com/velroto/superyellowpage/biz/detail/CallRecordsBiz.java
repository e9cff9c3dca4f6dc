/*
 * Contract for starting an asynchronous call-log load for a phone number and shop id, handing back
 * the running job.
 */
package com.velroto.superyellowpage.biz.detail;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.CallLogLoadJob;

public interface CallRecordsBiz {

    CallLogLoadJob readCallRecords(AsyncJobListener listener, String phone, String shopId);
}
