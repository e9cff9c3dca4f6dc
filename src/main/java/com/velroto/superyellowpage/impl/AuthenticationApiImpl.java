/*
 * Builds signed GET requests for the account register, activation and logout endpoints, sends them
 * through NetUtils with a cookie header, and parses the JSON reply into result beans. Each request
 * is signed by joining the first 32 characters of the API secret, the call's fields, and
 * characters 32 to 128 of the secret, hashing that with SHA-1, and sending characters 1 to 32 of
 * the digest string. A successful activation saves the phone number, the Set-Cookie value and the
 * auth id in shared preferences. The find methods return these values only for the saved number,
 * and resetAccountInfo blanks all three. The debug flag switches register and activation to a
 * development host; logout always uses the production host.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.AuthenticationBean;
import com.velroto.superyellowpage.modelbean.LogoutBean;
import com.velroto.superyellowpage.modelbean.RegisterBean;
import com.velroto.superyellowpage.parser.AuthenticationAccountParser;
import com.velroto.superyellowpage.parser.LogoutParser;
import com.velroto.superyellowpage.parser.RegisterAccountParser;
import com.velroto.smartsms.util.CipherUtil;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 认证相关的接口
 * 
 * 调用注册功能的操作，在接口调用过程中需要完成以下几步：
 * 1. 实例化该接口的client对象
 * 2. 调用发送验证码的接口发送验证码
 * 3. 调用授权手机功能，这里传递手机号码和上一步的验证码
 * 
 * @see AuthenticationApi
 * 
 */
public class AuthenticationApiImpl implements AuthenticationApi {
	private static final String TAG = AuthenticationApiImpl.class.getSimpleName();

	/**
	 * Holds the application context taken from the constructor argument. It supplies the package
	 * name, device id, cookie header and request context.
	 */
	private Context context;

	private AuthenticationAccountParser authParser;
	private RegisterAccountParser registerParser;
	/**
	 * Stores the authenticated number, cookie and auth id under the keys authentication_number,
	 * auth_cookie and auth_id.
	 */
	private SharedPreferencesUtility preferences;
	private LogoutParser logoutParser;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象
	 */
	AuthenticationApiImpl(Context context) {
		// Rejects a null context here, before getApplicationContext would throw a
		// NullPointerException.
		if (context == null) {
			throw new IllegalArgumentException("The context should not be null");
		}
		this.context = context.getApplicationContext();
		this.authParser = new AuthenticationAccountParser();
		this.registerParser = new RegisterAccountParser();
		this.logoutParser = new LogoutParser();
		// The factory returned by init builds the preference store on the next line.
		LogicBizFactory factory = LogicBizFactory.init();
		this.preferences = factory.createSharedPreferencesUtility(context);
	}

	/**
	 * Asks the server to send a verification code to telNum for the given auth value. The
	 * signature covers the secret head, number, package name, API key, auth, timestamp and secret
	 * tail. The URL carries the same fields plus the stored auth_id, which is not part of the
	 * signature.
	 */
	@Override
	public RegisterBean registerAccount(String shopId, String telNum,
			final int auth) {
		RequestVo vo = new RequestVo();
		vo.context = context;

		// Captured once, so the value in the signature and the timestamp query parameter are
		// identical.
		final long timestamp = System.currentTimeMillis();

		StringBuffer sb = new StringBuffer();
		StringBuffer sigBuf = new StringBuffer();

		// API_SECRET must have at least 128 characters, or substring throws
		// StringIndexOutOfBoundsException. Characters 0 to 127 are split around the signed fields.
		sigBuf.append(Constant.API_SECRET.substring(0, 32));
		sigBuf.append(telNum);
		sigBuf.append(context.getPackageName());
		sigBuf.append(Constant.API_KEY);
		sigBuf.append(auth);
		sigBuf.append(timestamp);
		sigBuf.append(Constant.API_SECRET.substring(32, 128));

		String sig = CipherUtil.sha1(sigBuf.toString());

		// The development host selects its action with the s and f query parameters instead of a
		// path; the other parameters are the same as on the production host.
		if (Constant.DEBUG_ENVIRONMENT_FOR_PHP) {
			sb.append("https://dev-api.example/pages/?s=Account/Register&f=register");
			sb.append("&uid=");
			sb.append(telNum);

			sb.append("&app=");
			sb.append(context.getPackageName());
			sb.append("&apikey=");
			sb.append(Constant.API_KEY);

			sb.append("&auth=");
			sb.append(auth);
			sb.append("&auth_id=");
			// Falls back to an empty string when no auth id has been saved.
			sb.append(preferences.getString("auth_id", ""));
			sb.append("&timestamp=");
			sb.append(timestamp);
			sb.append("&sig=");
			// Sends 32 characters of the digest, from index 1 through 32, so the SHA-1 string must
			// be at least 33 characters long.
			sb.append(sig.substring(1, 33));
		} else {
			sb.append("https://api.example/account/user_register.php");
			sb.append("?uid=");
			sb.append(telNum);
			sb.append("&app=");
			sb.append(context.getPackageName());
			sb.append("&apikey=");
			sb.append(Constant.API_KEY);
			sb.append("&auth=");
			sb.append(auth);
			sb.append("&auth_id=");
			sb.append(preferences.getString("auth_id", ""));
			sb.append("&timestamp=");
			sb.append(timestamp);
			sb.append("&sig=");
			sb.append(sig.substring(1, 33));
		}

		vo.requestUrl = sb.toString();
		Logger.i("client", "发送验证码的请求：" + vo.requestUrl);
		// Uses a 30-second connection timeout, against 5 seconds for activation.
		vo.connectionTimeout = 30 * 1000;
		HashMap<String, String> headers = new HashMap<String, String>();
		// The cookie header comes from Utils.setCookie for this context.
		headers.put("Cookie", Utils.setCookie(context));
		vo.headers = headers;

		RegisterBean rb = null;

		try {
			String json = NetUtils.get(vo);
			Logger.i("client", "返回下发验证码的反馈信息:" + json);
			
			// A null or empty body leaves rb null, the same result as a failure.
			if (!TextUtils.isEmpty(json)) {
				rb = registerParser.parseJSON(json);
			}

		} catch (SocketTimeoutException e) {
			// Every failure is only printed, and the caller receives null.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rb;
	}

	/**
	 * Activates the number with the received verification code. On status 0, with a captured
	 * cookie, it saves the login. The authId argument is overwritten by the id stored for telNum,
	 * so the caller's value has no effect. Socket timeouts are rethrown; other failures give null.
	 */
	@Override
	public AuthenticationBean authenticateAccount(String shopId, String telNum,
			String authId, String verifyCode) throws SocketTimeoutException {

		// A null or empty shopId throws IllegalArgumentException before any request is built.
		if (null == shopId || shopId.equals("")) {
			throw new IllegalArgumentException("apiKey cannot be null!");
		}

		// A null or empty number becomes thirteen zeros. That value is then used for the auth id
		// lookup, the signature and the saved result.
		if (null == telNum || telNum.equals("")) {
			telNum = "0000000000000";
		}
		RequestVo vo = new RequestVo();
		vo.context = context;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", Utils.setCookie(context));
		vo.headers = headers;

		// Only processHeaders does any work: it copies the first Set-Cookie header value into the
		// static Constant.SET_COOKIE_VAL, which is checked after the request. onSuccess is empty.
		NetUtils.AsyncHttpResponseHandler ash = new NetUtils.AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String content) {

			}

			@Override
			public void processHeaders(Header[] headers) {
				if (headers == null) {
					return;
				}
				// Matches the header name case-insensitively and stops at the first Set-Cookie, so
				// later ones are ignored.
				for (Header header : headers) {
					if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
						Log.e(TAG, "Set-Cookie received");
						Constant.SET_COOKIE_VAL = header.getValue();
						break;
					}
				}
			}

		};
		vo.callback = ash;
		long timestamp = System.currentTimeMillis();
		// Gives the stored id when telNum equals the saved number, and null otherwise.
		authId = findAuthIdByUid(telNum);
		StringBuffer sb = new StringBuffer();
		StringBuffer sigBuf = new StringBuffer();
		// With a stored id, authId is inserted into the signature after the package name and added
		// to the URL. Without one, it is left out of both. Both branches add the device id before
		// the secret tail.
		if (authId != null && authId.length() > 0) {
			sigBuf.append(Constant.API_SECRET.substring(0, 32));
			sigBuf.append(telNum);
			sigBuf.append(context.getPackageName());
			sigBuf.append(authId);
			sigBuf.append(Constant.API_KEY);
			sigBuf.append(verifyCode);
			sigBuf.append(timestamp);
			sigBuf.append(Utils.getDeviceId(context));
			sigBuf.append(Constant.API_SECRET.substring(32, 128));
			String sig = CipherUtil.sha1(sigBuf.toString());

			if (Constant.DEBUG_ENVIRONMENT_FOR_PHP) {
				sb.append("https://dev-api.example/pages/?s=Account/Register&f=activation");
				sb.append("&uid=");
				sb.append(telNum);
				sb.append("&app=");
				sb.append(context.getPackageName());
				sb.append("&auth_id=");
				sb.append(authId);
				sb.append("&apikey=");
				sb.append(Constant.API_KEY);
				sb.append("&auth_id=");
				sb.append(preferences.getString("auth_id", ""));
				sb.append("&code=");
				sb.append(verifyCode);
				sb.append("&timestamp=");
				sb.append(timestamp);
				sb.append("&devid=");
				sb.append(Utils.getDeviceId(context));
				sb.append("&sig=");
				sb.append(sig.substring(1, 33));
			} else {
				sb.append("https://api.example/account/user_activation.php");
				sb.append("?uid=");
				sb.append(telNum);
				sb.append("&app=");
				sb.append(context.getPackageName());
				sb.append("&auth_id=");
				sb.append(authId);
				sb.append("&apikey=");
				sb.append(Constant.API_KEY);
				sb.append("&auth_id=");
				sb.append(preferences.getString("auth_id", ""));
				sb.append("&code=");
				sb.append(verifyCode);
				sb.append("&timestamp=");
				sb.append(timestamp);
				sb.append("&devid=");
				sb.append(Utils.getDeviceId(context));
				sb.append("&sig=");
				sb.append(sig.substring(1, 33));
			}
		} else {
			sigBuf.append(Constant.API_SECRET.substring(0, 32));
			sigBuf.append(telNum);
			sigBuf.append(context.getPackageName());
			sigBuf.append(Constant.API_KEY);
			sigBuf.append(verifyCode);
			sigBuf.append(timestamp);
			sigBuf.append(Utils.getDeviceId(context));
			sigBuf.append(Constant.API_SECRET.substring(32, 128));
			String sig = CipherUtil.sha1(sigBuf.toString());
			if (Constant.DEBUG_ENVIRONMENT_FOR_PHP) {
				sb.append("https://dev-api.example/pages/?s=Account/Register&f=activation");
				sb.append("&uid=");
				sb.append(telNum);
				sb.append("&app=");
				sb.append(context.getPackageName());
				sb.append("&apikey=");
				sb.append(Constant.API_KEY);
				sb.append("&auth_id=");
				sb.append(preferences.getString("auth_id", ""));
				sb.append("&code=");
				sb.append(verifyCode);
				sb.append("&timestamp=");
				sb.append(timestamp);
				sb.append("&devid=");
				sb.append(Utils.getDeviceId(context));
				sb.append("&sig=");
				sb.append(sig.substring(1, 33));
			} else {
				sb.append("https://api.example/account/user_activation.php");
				sb.append("?uid=");
				sb.append(telNum);

				sb.append("&app=");
				sb.append(context.getPackageName());
				sb.append("&apikey=");
				sb.append(Constant.API_KEY);
				sb.append("&auth_id=");
				sb.append(preferences.getString("auth_id", ""));
				sb.append("&code=");
				sb.append(verifyCode);
				sb.append("&timestamp=");
				sb.append(timestamp);
				sb.append("&devid=");
				sb.append(Utils.getDeviceId(context));
				sb.append("&sig=");
				sb.append(sig.substring(1, 33));
			}
		}


		vo.requestUrl = sb.toString();
		Logger.e(vo.requestUrl);

		Logger.i("clienttest", "授权页面,点击登陆的url:" + vo.requestUrl);
		// Uses a 5-second connection timeout. A SocketTimeoutException from this request reaches
		// the caller.
		vo.connectionTimeout = 5 * 1000;
		AuthenticationBean ab = null;
		try {
			String json = NetUtils.get(vo);

			if (!TextUtils.isEmpty(json)) {
				Logger.e(json);
				Logger.i("client", "json:" + json);
				ab = authParser.parseJSON(json);
				Logger.i("client", "ab == null?" + (ab == null ? "is null"
						: "not null"));
			}

		} catch (SocketTimeoutException e) {
			// Only this failure propagates, matching the method's throws clause.
			throw e;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Saving needs a parsed reply with status 0 and a non-empty SET_COOKIE_VAL. Because that
		// field is static and not cleared here, a cookie from an earlier response also satisfies
		// the check.
		if (ab != null && ab.getStatus() == 0 && Constant.SET_COOKIE_VAL != null
				&& Constant.SET_COOKIE_VAL.length() > 0) {
			// Saves the possibly replaced telNum, so an empty input is stored as thirteen zeros.
			saveAuthenticationResult(telNum, Constant.SET_COOKIE_VAL,
					ab.getAuthId());
		}

		return ab;
	}

	/**
	 * Returns the saved auth id only when uid equals the saved number. For example, saved "123"
	 * and uid "123" give the id, while uid "124", a null uid, or an empty saved number give null.
	 */
	@Override
	public String findAuthIdByUid(String uid) {
		String telNum = preferences.getString("authentication_number", "");
		if (telNum != null && telNum.length() > 0 && telNum.equals(uid)) {
			return preferences.getString("auth_id", "");
		} else {
			return null;
		}
	}

	/**
	 * Uses the same matching rule as findAuthIdByUid, but returns the saved cookie.
	 */
	@Override
	public String findAuthTokenByUid(String uid) {
		String telNum = preferences.getString("authentication_number", "");
		if (telNum != null && telNum.length() > 0 && telNum.equals(uid)) {
			return preferences.getString("auth_cookie", "");
		} else {
			return null;
		}
	}

	/**
	 * Writes all three keys together; resetAccountInfo passes empty strings to clear them.
	 */
	protected void saveAuthenticationResult(String telNum, String Cookie,
			String authId) {
		Logger.i("client", "saveAuthenticationResult telNum:" + telNum);
		Logger.i("client", "saveAuthenticationResult authId:" + authId);
		preferences.putString("authentication_number", telNum);
		preferences.putString("auth_cookie", Cookie);
		preferences.putString("auth_id", authId);

	}

	/**
	 * Returns an empty string when nothing has been saved or after a reset.
	 */
	@Override
	public String findRegisterUid() {

		return preferences.getString("authentication_number", "");
	}

	/**
	 * Blanks the number, cookie and auth id. The find methods then return null for every uid,
	 * because the saved number is empty.
	 */
	@Override
	public void resetAccountInfo() {
		saveAuthenticationResult("", "", "");
	}

	/**
	 * Sends a logout request for uId, signed over the secret head, auth id, API key and secret
	 * tail, with no timestamp. The saved preferences are not changed here. A null or empty body,
	 * or any failure, returns null.
	 */
	@Override
	public LogoutBean logoutAccount(final String shopId, final String uId) {
		RequestVo vo=new RequestVo();
		vo.context=context;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", Utils.setCookie(context));
		vo.headers=headers;
		

		StringBuffer buf = new StringBuffer();
		StringBuffer sigBuf = new StringBuffer();
		// When uId is not the saved number, authId is null. StringBuffer then appends the text
		// "null" to both the signature and the URL.
		String authId=findAuthIdByUid(uId);
		String sig=CipherUtil.sha1(sigBuf.append(Constant.API_SECRET.substring(0, 32))
		.append(authId).append(Constant.API_KEY)
		.append(Constant.API_SECRET.substring(32, 128)).toString());

		buf.append("https://api.example/account/user_logout.php");
		buf.append("?auth_id=");
		buf.append(authId);
		buf.append("&uid=");
		buf.append(uId);
		buf.append("&apikey=");
		buf.append(Constant.API_KEY);
		buf.append("&sig=");
		buf.append(sig.substring(1, 33));
		vo.requestUrl=buf.toString();
		vo.connectionTimeout = 30 * 1000;
		LogoutBean logoutBean = null;
		try {
			String json=NetUtils.get(vo);
			if(!TextUtils.isEmpty(json)){
				logoutBean = logoutParser.parseLogout(json);
			}
			

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return logoutBean;
	}

}
