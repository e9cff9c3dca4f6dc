// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: what an update check found.
package tmsdk.common.module.update;

import java.util.ArrayList;
import java.util.List;

public class CheckResult {

	public List<UpdateInfo> mUpdateInfoList = new ArrayList<UpdateInfo>();
	public String mMessage;
	public String mTitle;

	public int describeContents() {
		return 0;
	}
}
