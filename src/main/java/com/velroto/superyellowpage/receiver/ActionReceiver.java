/*
 * Forwards a broadcast to one of the two ActionListener callbacks, choosing by the intent's flags
 * value; the listener is fixed when the receiver is built.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.superyellowpage.receiver.listener.ActionListener;

/**
 * sdk行为接收器
 */
public class ActionReceiver extends BroadcastReceiver {
    private ActionListener callback;

    public ActionReceiver(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole flags integer is compared, so an intent whose flags also carry any other bit
        // matches neither case and is ignored.
        switch (intent.getFlags()){
            case 8196:
                callback.onActionOne();
                break;
            case 8197:
                callback.onActionTwo();
                break;
            default:
                break;
        }
    }
}
