// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served.
package tmsdk.common.module.update;

public interface ICheckListener {

	void onCheckStarted();

	void onCheckFinished(CheckResult result);

	void onCheckEvent(int event);

	void onCheckCanceled();
}
