// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: the SDK's host service, which binds nothing here.
package tmsdk.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TMSService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
