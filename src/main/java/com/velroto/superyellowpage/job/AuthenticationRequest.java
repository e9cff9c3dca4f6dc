/*
 * Runs one account step in the background and reports the outcome through notifyObserver with a
 * Constant code, passing itself along. With a code set, run asks the authentication API to check
 * that code for AppConfig.TELNUM and maps the returned status to success, wrong code, timeout or
 * failure. Without a code, run calls register instead. The API object is created at the start of
 * each run and shared with register, so register only works when called from run.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.AuthenticationBean;
import com.velroto.superyellowpage.modelbean.RegisterBean;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;

import java.net.SocketTimeoutException;

/**
 * 账号绑定请求. Made with a verification code it activates the number (AppConfig.TELNUM) with that
 * code; made without one it registers the number, which sends the code by SMS.
 */
public class AuthenticationRequest extends AsyncHttpRequest{

	private static final String TAG = "AuthenticationRequest";
	private String code;
	private AuthenticationBean authBean;
	private AuthenticationApi authApi;
	/**
	 * Sent unchanged as the third argument of registerAccount.
	 */
	private int auth = 1;
	private RegisterBean registerBean = null;

	public AuthenticationRequest(String code, Context context) {
        super(context, code);
		this.code = code;
	}

	public AuthenticationRequest(Context context) {
		super(context,null);
	}

	@Override
	public void run() {
        authApi = VelrotoApiFactory.createAuthenticationApi(context);
		if (code == null) {
			register();
			return;
		}
		// A timeout sends the timeout code and then falls through to the status checks below. With
		// no bean, those checks also send AUTHENTICATION_ACCOUNT_FAIL.
		try {
            authBean = authApi.authenticateAccount(AppConfig.apiKey, AppConfig.TELNUM, AppConfig.TELNUM, code);
		} catch (SocketTimeoutException e) {
            notifyObserver(Constant.AUTHENTICATION_TIME_OUT_EXCEPTION, this);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Status 0 maps to success and 105 to the verification-code error; any other status, or no
        // bean, maps to failure.
        if(authBean != null && authBean.getStatus() == 0){
            setAuthBean(authBean);
            notifyObserver(Constant.AUTHENTICATION_ACCOUNT_SUCCESS, this);
        }else if(authBean != null && 105 == authBean.getStatus()){
            notifyObserver(Constant.AUTHENTICATION_VERIFICATION_CODE_ERROR, this);
            Logger.d(TAG,"AUTHENTICATION_VERIFICATION_CODE_ERROR++++++");
        }else{
            if(null != authBean){
                Logger.d(TAG, "mAuthBean:::::" + authBean.getStatus() + authBean.getAuthId());
            }
            notifyObserver(Constant.AUTHENTICATION_ACCOUNT_FAIL, this);
        }
	}

	/**
	 * A null bean or any non-zero status reports REGISTER_ACCOUNT_FAIL.
	 */
	private void register() {
		registerBean = authApi.registerAccount(AppConfig.apiKey,
				AppConfig.TELNUM, auth);
		if (registerBean != null && registerBean.getStatus() == 0) {
			notifyObserver(Constant.REGISTER_ACCOUNT_SUCCESS, this);
		} else {
			notifyObserver(Constant.REGISTER_ACCOUNT_FAIL, this);
		}
	}

	public void setAuthBean(AuthenticationBean mAuthBean) {
		this.authBean = mAuthBean;
	}
}
