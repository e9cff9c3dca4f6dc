package com.velroto.superyellowpage.req.calllog;

/**
 * Entry point for reading the device call log asynchronously.
 */
public interface CallRecordsBiz {

    CallRecordsReq readCallRecords(AsyncJobListener reqListener);
}
