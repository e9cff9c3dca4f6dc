/*
 * Broadcast receiver that logs the result code and, for the sent-SMS action with an OK result,
 * shows a short toast saying a free query SMS goes to the carrier.
 */
package com.velroto.supersms.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;

public class smsReveiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context mContext, Intent intent) {
		System.out.println("ACTION_RAYCLEAR_SEND_SMS_SENDOUT");
		Logger.w("zyf", "getResultCode"+getResultCode());
		// Other actions delivered here are only logged, with no toast.
		if ("ACTION_RAYCLEAR_SEND_SMS_SENDOUT".equals(intent.getAction())) {
		    if(getResultCode() == Activity.RESULT_OK) {
		    	Logger.w("come", "toast ing ye ******");
		    	Toast.makeText(mContext, "系统会向运营商发送一条免费短信查询", Toast.LENGTH_SHORT).show();
		    }
		}		
	}

	

}
