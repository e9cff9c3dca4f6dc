/*
 * Integer codes for an interception verdict: pass is 1, intercept 2, doubtful 3, undecidable 4,
 * and error -1.
 */
package com.velroto.sdk.smartsms.filter;

public interface SmsInterceptorSuggestions {
	public static final int SUGGESTION_DOUBT = 3; // 可疑短信
	public static final int SUGGESTION_PASS = 1; // 建议放行
	public static final int SUGGESTION_INTERCEPT = 2; // 建议拦截
	public static final int SUGGESTION_UNKNOWN = 4; // 无法判断
	public static final int SUGGESTION_ERROR = -1; // 出错
}
