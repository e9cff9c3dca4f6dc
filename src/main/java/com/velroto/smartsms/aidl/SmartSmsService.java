/*
 * Hands out one SmartSmsBinder, created on the first bind and reused for every later bind.
 */
package com.velroto.smartsms.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SmartSmsService extends Service{
	private SmartSmsBinder smartSmsBinder;

	public SmartSmsService() {
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		if(smartSmsBinder==null)
			smartSmsBinder = new SmartSmsBinder();
	    return  smartSmsBinder;
	}
}
