/*
 * Abstract fragment base that splits view creation into three steps and moves async job events
 * onto the handler's thread. onCreateView calls initView, then findViewById with the view it
 * returned, then processLogic, and returns that view as the fragment's content. update may be
 * called from a worker thread; it posts to mHandler, which then calls onEventMainThread. Messages
 * sent to mHandler go to onMessageMainThread.
 */
package com.velroto.android.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;

public abstract class BaseFragment extends Fragment implements AsyncJobListener {
    protected ThreadManager mThreadManager;

    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onMessageMainThread(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses can use the shared ThreadManager from onCreate onward, before any view is
        // built.
        mThreadManager = ThreadManager.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = initView(inflater, container);
        // findViewById and processLogic run only after initView, so they can count on the content
        // view existing.
        findViewById(mContentView);
        processLogic(savedInstanceState);
        return mContentView;
    }

    /**
     * @Description 初始化布局 不能为空
     */
    protected abstract View initView(LayoutInflater inflater,
            ViewGroup container);

    /**
     * @Description 初始化控件
     */
    protected abstract void findViewById(View view);

    /**
     * @Description 界面业务逻辑处理 可为空
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 主线程事件
     */
    @Override
    public void update(final int event, final AsyncJob req) {
        // Posting queues the call even when update is invoked on the handler thread itself, so the
        // event never runs inline inside the caller.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.i("BaseFragment", "dispatch event id=" + event);
                onEventMainThread(event, req);
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to handle messages sent to mHandler.
     */
    protected void onMessageMainThread(Message msg) {

    }

    protected abstract void onEventMainThread(int id, AsyncJob job);
}
