// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: the SMS checker's verdict.
package tmsdk.common.module.aresengine;

public class IntelliSmsCheckResult {

	public int suggestion;
	private final int mContentType;

	public IntelliSmsCheckResult(int contentType, int suggestion) {
		this.mContentType = contentType;
		this.suggestion = suggestion;
	}

	public int contentType() {
		return mContentType;
	}
}
