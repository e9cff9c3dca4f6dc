// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: the checker's own database ships with the
// app here, so a check finds nothing to update and an update only reports the infos it was given.
package tmsdk.common.module.update;

import java.util.List;

public class UpdateManager {

	public void check(long flags, ICheckListener listener) {
		listener.onCheckStarted();
		listener.onCheckFinished(new CheckResult());
	}

	public void update(List<UpdateInfo> infos, IUpdateListener listener) {
		listener.onUpdateStarted();
		for (UpdateInfo info : infos) {
			listener.onProgressChanged(info, 100);
		}
		listener.onUpdateFinished();
	}
}
