package com.velroto.android.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velroto.android.common.event.EventData;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;

/**
 * Template base for screens: onCreate sets the layout from loadActivityLayoutRes, then calls
 * findViewById, setListener and processLogic in that order. Job updates arrive on any thread and
 * are handed to onEventMainThread on the main thread; messages sent to mHandler go to
 * onMessageMainThread.
 */
public abstract class BaseActivity extends Activity implements AsyncJobListener {

    protected Context context;

    protected ThreadManager mThreadManager;

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onMessageMainThread(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mThreadManager = ThreadManager.getInstance();
        setContentView(loadActivityLayoutRes());
        findViewById();
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract int loadActivityLayoutRes();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void onMessageMainThread(Message msg) {
    }

    protected void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    protected void onEventMainThread(int event, AsyncJob job) {
    }

    protected void onEventMainThread(int event, EventData data) {
    }

    @Override
    public void update(final int status, final AsyncJob job) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onEventMainThread(status, job);
            }
        });
    }
}
