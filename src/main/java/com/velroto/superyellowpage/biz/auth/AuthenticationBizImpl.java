/*
 * Runs each account operation as a job on the short thread pool from ThreadManager, returning to
 * the caller without waiting for the result.
 */
package com.velroto.superyellowpage.biz.auth;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.AccountAuthenticationJob;
import com.velroto.superyellowpage.job.AccountRegistrationJob;

public class AuthenticationBizImpl implements AuthenticationBiz {
    public AuthenticationBizImpl() {
    }

    /**
     * 注册客户端
     *
     * @param asyncJobListener
     * @param ctx
     */
    @Override
    public void registerAccount(AsyncJobListener asyncJobListener,
                                Context ctx) {
        AccountRegistrationJob accountRegistrationJob = new AccountRegistrationJob(ctx);
        // The listener is attached before execution so it is in place before the job can start on
        // a pool thread.
        accountRegistrationJob.addListener(asyncJobListener);
        ThreadManager.getInstance().getShortPool().execute(accountRegistrationJob);
    }

    /**
     * 绑定验证码
     *
     * @param asyncJobListener
     * @param authNumber       授权码
     * @param ctx              上下文环境
     * @return AccountAuthenticationJob 绑定任务
     */
    @Override
    public AccountAuthenticationJob authenticateAccount(AsyncJobListener asyncJobListener, String authNumber, Context ctx) {
        // The authorization code and context are handed to the job, which does the work off the
        // calling thread.
        AccountAuthenticationJob accountAuthenticationJob = new AccountAuthenticationJob(authNumber, ctx);
        accountAuthenticationJob.addListener(asyncJobListener);
        ThreadManager.getInstance().getShortPool().execute(accountAuthenticationJob);
        // The caller gets the running job back, unlike registration, which returns nothing.
        return accountAuthenticationJob;
    }
}
