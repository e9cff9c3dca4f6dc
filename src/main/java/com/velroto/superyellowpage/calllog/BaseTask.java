package com.velroto.superyellowpage.calllog;

import android.os.Handler;
import android.os.Looper;

import com.velroto.superyellowpage.calllog.request.CallLogListener;
import com.velroto.superyellowpage.calllog.request.CallLogResult;

/**
 * A request that runs off the main thread and hands its result to its listener on the main thread.
 */
public abstract class BaseTask implements Runnable, CallLogResult {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private CallLogListener listener;

    public void setListener(CallLogListener listener) {
        this.listener = listener;
    }

    protected void notifyComplete(final int operatorType, final CallLogResult result) {
        final CallLogListener l = listener;
        if (l == null) {
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.onUpdate(operatorType, result);
            }
        });
    }
}
