/*
 * Callback that receives an integer status and the asynchronous job reporting it.
 */
package com.velroto.android.common.job;

public interface AsyncJobListener {
    void update(int status, AsyncJob req);
}
