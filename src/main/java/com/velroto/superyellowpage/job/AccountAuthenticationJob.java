package com.velroto.superyellowpage.job;

import android.content.Context;

/**
 * AuthenticationRequest that activates the number with the verification code.
 */
public class AccountAuthenticationJob extends AuthenticationRequest {

	public AccountAuthenticationJob(String code, Context context) {
		super(code, context);
	}
}
