/*
 * Integer codes classifying an SMS as normal, fraud, advertising, risky charge or unknown,
 * numbered one to five.
 */
package com.velroto.sdk.smartsms.filter;

public interface SmsContentTypes {
	public static final int TYPE_NORMAL = 1; // 正常短信
	public static final int TYPE_FRAUD = 2; // 诈骗短信
	public static final int TYPE_AD = 3; // 广告短信
	public static final int TYPE_RISK_CHARGE = 4; // 扣费短信
	public static final int TYPE_UNKOWN = 5; // 未知短信
}
