/*
 * Authenticates the account with a verification code and reports the outcome to observers as one
 * of several Constant codes. run builds the API client and sends the code with fixed key and
 * phone-number values. It then maps the returned bean's status to a notification. The bean stays
 * readable through getmAuthBean afterwards.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.AuthenticationBean;
import com.velroto.superyellowpage.utils.Constant;

import java.net.SocketTimeoutException;

/**
 * 账号认证
 * 
 */
public class AuthenticationReq extends AsyncHttpRequest {

	private final static String TAG = AuthenticationReq.class.getSimpleName();
	private String code;
	private AuthenticationBean mAuthBean;
	private AuthenticationApi mAuthApi;

	public AuthenticationReq(String code, Context context) {
		super(context,code);
		this.code = code;
	}

	@Override
	public void run() {
		mAuthApi = VelrotoApiFactory.createAuthenticationApi(context);
		try {
			mAuthBean = mAuthApi.authenticateAccount(Constant.API_KEY,
					Constant.TELNUM, Constant.TELNUM, code);
		} catch (SocketTimeoutException e) {
			notifyObserver(Constant.AUTHENTICATION_TIME_OUT_EXCEPTION, this);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Status 0 sends AUTHENTICATION_ACCOUNT_SUCCESS. Status 105 sends the verification-code
		// error. Any other status, or no bean at all, sends AUTHENTICATION_ACCOUNT_FAIL.
		if (mAuthBean != null && mAuthBean.getStatus() == 0) {
			setmAuthBean(mAuthBean);
			notifyObserver(Constant.AUTHENTICATION_ACCOUNT_SUCCESS, this);
		} else {
			if (mAuthBean != null && 105 == mAuthBean.getStatus()) {
				notifyObserver(Constant.AUTHENTICATION_VERIFICATION_CODE_ERROR, this);
				Logger.d(TAG, "AUTHENTICATION_VERIFICATION_CODE_ERROR++++++");
			} else {
				if (mAuthBean != null) {
					Logger.d(TAG, "mAuthBean:::::"+mAuthBean.getStatus()+mAuthBean.getAuthId());
				}
				notifyObserver(Constant.AUTHENTICATION_ACCOUNT_FAIL, this);
			}
		}
	}

	public AuthenticationBean getmAuthBean() {
		return mAuthBean;
	}

	public void setmAuthBean(AuthenticationBean mAuthBean) {
		this.mAuthBean = mAuthBean;
	}

}
