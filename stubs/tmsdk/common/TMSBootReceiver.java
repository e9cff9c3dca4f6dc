// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: the boot hook hands each broadcast to doOnRecv.
package tmsdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TMSBootReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		doOnRecv(context, intent);
	}

	public void doOnRecv(Context context, Intent intent) {
	}
}
