/*
 * Receives broadcasts and, for the batch call-info action carrying a "data" list, hands the intent
 * to a BatchListener, then tells the listener that handling of the broadcast is over.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

import java.util.List;

/**
 * 通话记录批量查询结果广播接收器
 */
public class CallLogReceiver extends BroadcastReceiver {
    private BatchListener callback;

    public CallLogReceiver(BatchListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the received action, so the intent is expected to carry one.
        if (action.equals("superyellowpage_getcallinfobatch_broadcast_action")) {
            Logger.i("client", "通话记录变化，并且数据反查成功，收到广播");
            // The list is read only to check that it is present; the listener gets the whole
            // intent and reads the extras itself.
            List<RecognitionTelephone> mRecognitionTelephones = intent.getParcelableArrayListExtra("data");
            if (mRecognitionTelephones != null && callback != null) {
                callback.onBatchReceived(intent);
            }
        }
        // Runs for every broadcast, matching or not, and after onBatchReceived when both happen.
        callback.onReceiveDone();
    }

    public interface BatchListener {
        void onBatchReceived(Intent intent);
        void onReceiveDone();
    }
}
