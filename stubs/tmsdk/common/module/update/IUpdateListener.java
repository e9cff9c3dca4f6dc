// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served.
package tmsdk.common.module.update;

public interface IUpdateListener {

	void onUpdateStarted();

	void onUpdateFinished();

	void onUpdateCanceled();

	void onUpdateEvent(UpdateInfo updateInfo, int event);

	void onProgressChanged(UpdateInfo updateInfo, int progress);
}
