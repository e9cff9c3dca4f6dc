package com.velroto.superyellowpage.job;

import android.content.Context;

/**
 * AuthenticationRequest that registers the number, which sends the verification code by SMS.
 */
public class AccountRegistrationJob extends AuthenticationRequest {

	public AccountRegistrationJob(Context context) {
		super(context);
	}
}
