/*
 * Abstract Android service that listens for async job events and moves them onto the thread of its
 * Handler, where subclasses handle them in onEventMainThread; onMessageMainThread is an optional
 * hook for plain Messages sent to mHandler.
 */
package com.velroto.android.common.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.util.Logger;

/**
 * 基类Service<br/>
 *
 */
public abstract class BaseService extends Service implements AsyncJobListener {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service, which
     * for a Service is the main thread.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onMessageMainThread(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 收到子线程的消息
     * <p/>
     * <p/>
     * 切换到主线程中执行！此操作可以在该方法中完成。
     *
     * @param msg msg
     */
    protected void onMessageMainThread(Message msg) {
    }

    @Override
    public void update(final int event, final AsyncJob req) {
        // update may be called from any thread; posting defers onEventMainThread to the handler's
        // thread, with event and req captured as final values.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Logger.i("BaseService", "dispatch event id=" + event);
                onEventMainThread(event, req);
            }
        });
    }

    /**
     * 处理异步任务的事件<br/>
     * <p/>
     * <p/>
     * 切换到主线程中执行！此操作可以在该方法中完成。
     *
     * @param event event
     * @param req   req
     */
    protected abstract void onEventMainThread(int event, AsyncJob req);
}
