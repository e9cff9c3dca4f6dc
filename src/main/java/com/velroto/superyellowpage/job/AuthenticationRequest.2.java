package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.RegisterBean;
import com.velroto.superyellowpage.utils.AppConfig;

public class AuthenticationRequest extends AsyncHttpRequest {

	private AuthenticationApi authenticationApi;
	/**
	 * auth is always 1 and is passed as the last argument of registerAccount.
	 */
	private int auth = 1;
	private RegisterBean registerBean = null;

	public AuthenticationRequest(Context context) {
		super(context,null);
	}

	@Override
	public void run() {
		this.authenticationApi = VelrotoApiFactory
				.createAuthenticationApi(context);
		registerBean = authenticationApi.registerAccount(AppConfig.cityCode,
				AppConfig.TELNUM, auth);
		// Only a non-null bean with status 0 sends 1000. A null bean or any other status sends
		// 1001.
		if (registerBean != null && registerBean.getStatus() == 0) {
			notifyObserver(1000, this);
		} else {
			notifyObserver(1001, this);
		}
	}

}
