package com.velroto.superyellowpage;

import com.velroto.superyellowpage.modelbean.AuthenticationBean;
import com.velroto.superyellowpage.modelbean.LogoutBean;
import com.velroto.superyellowpage.modelbean.RegisterBean;

import java.net.SocketTimeoutException;

/**
 * 账号绑定接口: register (an SMS code is sent), activate with the code, log out.
 */
public interface AuthenticationApi {

	RegisterBean registerAccount(String shopId, String telNum, int auth);

	AuthenticationBean authenticateAccount(String shopId, String telNum, String authId, String verifyCode) throws SocketTimeoutException;

	String findAuthIdByUid(String uid);

	String findAuthTokenByUid(String uid);

	String findRegisterUid();

	void resetAccountInfo();

	LogoutBean logoutAccount(String shopId, String uId);
}
