package com.velroto.superyellowpage.calllog;

import android.content.Context;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.calllog.request.CallLogListener;

public class RequestManagerImpl implements RequestManager {

    private Context context;

    public RequestManagerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the call log on a pool thread; the listener gets code 10 with the CallLogRequest.
     */
    @Override
    public void requestCallLogs(CallLogListener listener) {
        CallLogRequest request = new CallLogRequest(context);
        request.setListener(listener);
        ThreadManager.getInstance().getShortPool().execute(request);
    }
}
