/*
 * Tells a GetCallInfoListener whether a batch call-info broadcast arrived with its data. Success
 * needs both the expected action and a non-null "data" parcelable list. Every other case,
 * including a different action, falls through to getInfoFailed. The listener receives the whole
 * intent, so it reads the extras itself.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.velroto.android.common.util.Logger;

import java.util.ArrayList;

public class GetNewCallInfoReceiver extends BroadcastReceiver {

    private GetCallInfoListener mGetCallInfoListener = null;

    public GetNewCallInfoReceiver(GetCallInfoListener listener) {
        mGetCallInfoListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("superyellowpage_getcallinfobatch_broadcast_action")) {
            Logger.i("client", "通话记录变化，并且数据反查成功，收到广播");
            ArrayList<Parcelable> list = intent
                    .getParcelableArrayListExtra("data");
            // Only the presence of the list is checked, so an empty list still counts as success.
            // The return skips the failure call below.
            if (list != null) {
                if (mGetCallInfoListener != null) {
                	mGetCallInfoListener.getInfoSucess(intent);
                }
                return;
            }
        }
        // Reached for a different action or a missing "data" extra.
        if (mGetCallInfoListener != null) {
            mGetCallInfoListener.getInfoFailed();
        }
    }
    
    public interface GetCallInfoListener{
    	void getInfoSucess(Intent intent);
    	void getInfoFailed();
    }
}
