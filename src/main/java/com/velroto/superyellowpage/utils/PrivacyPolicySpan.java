package com.velroto.superyellowpage.utils;

import android.content.Context;

import com.velroto.yellowpage.util.AgreementSpan;

/**
 * AgreementSpan under the name the SDK's sign-in screen uses: a tap opens the privacy policy.
 */
public class PrivacyPolicySpan extends AgreementSpan {

	public PrivacyPolicySpan(String title, Context context) {
		super(title, context);
	}
}
