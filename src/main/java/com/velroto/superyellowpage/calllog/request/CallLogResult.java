package com.velroto.superyellowpage.calllog.request;

/**
 * The request that produced a result; the listener casts it to read its data.
 */
public interface CallLogResult {
}
