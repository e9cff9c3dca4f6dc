package com.velroto.superyellowpage.calllog.request;

/**
 * Receives the result of a call log request on the main thread.
 */
public interface CallLogListener {

    void onUpdate(int operatorType, CallLogResult result);
}
