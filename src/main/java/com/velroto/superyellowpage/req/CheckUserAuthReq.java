/*
 * Sends a user-auth check for an auth id and type through the authentication API. The result is
 * discarded and exceptions are only printed, so no observer is notified.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.RegisterBean;

/**
 * 用户信息认证
 * 
 */
public class CheckUserAuthReq extends AsyncHttpRequest {

	private AuthenticationApi mAuthApi;
	private String mAuthID;
	/**
	 * The default of 1 is always replaced, because the only constructor assigns the type.
	 */
	private int mType = 1;
	@SuppressWarnings("unused")
	private RegisterBean mRegisterBean = null;

	public CheckUserAuthReq(Context context, String authid, int type) {
		super(context , null);
		this.mType = type;
		mAuthID = authid;
	}

	@Override
	public void run() {
		try {
			mAuthApi = VelrotoApiFactory.createAuthenticationApi(context);
			mAuthApi.checkUserAuth(mAuthID, mType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
