package com.velroto.sdk.smartsms.http;

/**
 * Interface a listener has to implement to receive AsyncJob status updates.
 */
public interface AsyncJobListener {

	/**
	 * Called when the job reports its status.
	 * @param status event code
	 * @param job request instance
	 */
	void update(int status, AsyncJob job);

}
