// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: rates an SMS as normal unless it holds one of
// its own few fraud words (then as fraud, to be doubted); a sender the user called lately stays normal.
package tmsdk.bg.module.aresengine;

import tmsdk.common.module.aresengine.AresEngineFactor;
import tmsdk.common.module.aresengine.IntelliSmsCheckResult;
import tmsdk.common.module.aresengine.SmsEntity;

public class IntelligentSmsChecker {

	public static final int CONTENT_TYPE_NORMAL = 0;
	public static final int CONTENT_TYPE_FRAUD = 4;
	public static final int SUGGESTION_PASS = 1;
	public static final int SUGGESTION_DOUBT = 3;

	private static final String[] FRAUD_WORDS = { "中奖", "汇款", "转账", "安全账户", "退税", "领奖" };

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
		if (entity.body != null) {
			for (String word : FRAUD_WORDS) {
				if (entity.body.contains(word)) {
					return new IntelliSmsCheckResult(CONTENT_TYPE_FRAUD, SUGGESTION_DOUBT);
				}
			}
		}
		return new IntelliSmsCheckResult(CONTENT_TYPE_NORMAL, SUGGESTION_PASS);
	}
}
