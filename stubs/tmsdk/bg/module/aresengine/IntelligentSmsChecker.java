// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: rates an SMS as normal unless it holds one of
// the keywords the host's factory supplies (then as fraud, to be doubted); a sender the user called lately
// stays normal.
package tmsdk.bg.module.aresengine;

import java.util.List;

import tmsdk.common.module.aresengine.AresEngineFactor;
import tmsdk.common.module.aresengine.IntelliSmsCheckResult;
import tmsdk.common.module.aresengine.SmsEntity;

public class IntelligentSmsChecker {

	public static final int CONTENT_TYPE_NORMAL = 0;
	public static final int CONTENT_TYPE_FRAUD = 4;
	public static final int SUGGESTION_PASS = 1;
	public static final int SUGGESTION_DOUBT = 3;

	private final AresEngineFactor mFactor;

	IntelligentSmsChecker(AresEngineFactor factor) {
		mFactor = factor;
	}

	public IntelliSmsCheckResult check(SmsEntity sms) {
		if (sms == null) {
			return null;
		}
		SmsEntity entity = sms;
		if (mFactor != null && mFactor.getEntityConverter() != null) {
			entity = mFactor.getEntityConverter().convert(sms);
		}
		if (mFactor != null && mFactor.getLastCallLogDao() != null && entity.phonenum != null
				&& mFactor.getLastCallLogDao().contains(entity.phonenum)) {
			return new IntelliSmsCheckResult(CONTENT_TYPE_NORMAL, SUGGESTION_PASS);
		}
		List<String> keywords = mFactor == null ? null : mFactor.getKeywords();
		if (keywords != null && entity.body != null) {
			for (String keyword : keywords) {
				if (keyword != null && keyword.length() > 0 && entity.body.contains(keyword)) {
					return new IntelliSmsCheckResult(CONTENT_TYPE_FRAUD, SUGGESTION_DOUBT);
				}
			}
		}
		return new IntelliSmsCheckResult(CONTENT_TYPE_NORMAL, SUGGESTION_PASS);
	}
}
