package com.velroto.sdk.smartsms.http;

/**
 * Status codes passed to AsyncJobListener.update. Values must stay distinct so listeners can tell
 * events apart.
 */
public interface Event {

	// when failed to request server and cause max retry error
	public final static int EVENT_RETRIED_MAX_ERROR = 9000;

	// when successfully request server
	public final static int EVENT_REQUEST_SERVER_SUCCESS = 9010;

	// when failed to request server
	public final static int EVENT_REQUEST_SERVER_FAILED = 9011;
	
	// when network not available
	public final static int EVENT_NETWORK_NOT_AVAILABLE = 9012;

}
