/*
 * Reads the server's authentication response into an AuthenticationBean. The status is always
 * parsed, while auth_id, timestamp and sig are copied only when status is the string "0" and each
 * key is present. Empty input gives null, and any failure during parsing is rethrown with its
 * original type.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.AuthenticationBean;

import org.json.JSONObject;

/**
 * 
 * The Class <code>AuthenticationParser</code> is the parser for server API
 *         which return authenticate result.
 */
public class AuthenticationParser extends BaseParser {

    /*
     * (non-Javadoc)
     * @see com.velroto.android.common.parser.BaseParser#parseJSON(java.lang.String)
     */
    @Override
    public Object parseJSON(final String json) {
        return parseAuthentication(json);
    }

    /**
	 * Parse authentication.
	 *
	 * @param json the json data response from the server
	 * @return the <code>AuthenticationBean</code> object
	 */
    public AuthenticationBean parseAuthentication(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(json);

            // A missing status key, or a non-numeric value passed to Integer.parseInt, throws; the
            // catch below passes either exception out as is.
            String statusStr = jsonObject.getString("status");
            AuthenticationBean authenticationBean = new AuthenticationBean();
            if (statusStr != null) {
                authenticationBean.setStatus(Integer.parseInt(statusStr));
            }

            // Example: {"status":"0","auth_id":"x"} fills authId and leaves timestamp and sig
            // unset, while status "1" fills only the status.
            if ("0".equals(statusStr)) {
                if (jsonObject.has("auth_id")) {
                    authenticationBean.setAuthId(jsonObject
                            .getString("auth_id"));
                }

                if (jsonObject.has("timestamp")) {
                    authenticationBean.setTimeStamp(jsonObject
                            .getLong("timestamp"));
                }

                if (jsonObject.has("sig")) {
                    authenticationBean.setSig(jsonObject
                            .getString("sig"));
                }
            }

            return authenticationBean;
        } catch (Throwable e) {
            // The exception leaves with its original type, including a checked JSONException, even
            // though the signature declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original object is thrown; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
