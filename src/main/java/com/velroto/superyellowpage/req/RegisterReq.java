/*
 * Registers an account on a background job using the fixed API key and telephone number from
 * Constant. It then tells observers whether registration worked, with REGISTER_ACCOUNT_SUCCESS or
 * REGISTER_ACCOUNT_FAIL.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.RegisterBean;
import com.velroto.superyellowpage.utils.Constant;

public class RegisterReq extends AsyncHttpRequest {
    private AuthenticationApi mAuthApi;
    /**
     * Passed unchanged as the third argument of registerAccount.
     */
    private int auth = 1;
    private RegisterBean mRegisterBean = null;

    public RegisterReq(Context context) {
        super(context, null);
    }

    @Override
    public void run() {
        mAuthApi = VelrotoApiFactory.createAuthenticationApi(context);
        mRegisterBean = mAuthApi.registerAccount(Constant.API_KEY, Constant.TELNUM, auth);
        // Success needs both a non-null bean and status 0. A null bean or any other status counts
        // as failure.
        if (mRegisterBean != null && mRegisterBean.getStatus() == 0) {
            notifyObserver(Constant.REGISTER_ACCOUNT_SUCCESS, this);
        } else {
            notifyObserver(Constant.REGISTER_ACCOUNT_FAIL, this);
        }
    }

}
