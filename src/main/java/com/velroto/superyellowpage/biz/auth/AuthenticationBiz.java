/*
 * Starts account registration and account authentication as background jobs; both report through
 * the supplied listener, and authentication also returns its job.
 */
package com.velroto.superyellowpage.biz.auth;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.AccountAuthenticationJob;

public interface AuthenticationBiz {
    public void registerAccount(AsyncJobListener asyncJobListener, Context ctx);

    public AccountAuthenticationJob authenticateAccount(AsyncJobListener asyncJobListener, String authNumber, Context ctx);

}
