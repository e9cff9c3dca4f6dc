/*
 * Runs one HttpHelper request in the background and reports the outcome to a Handler as a message
 * code. Code 1 carries the result, 2 means an error or null result, 3 a timeout and 5 no network.
 * The Activity and Handler are held weakly, and nothing is sent once the Activity is gone or
 * finishing.
 */
package com.velroto.yellowpage.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.http.RequestConfig;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpJob extends AbstractJob {

    private RequestConfig requestConfig;
    private WeakReference<Activity> activityRef;
    private WeakReference<Handler> handlerRef;

    public HttpJob(Activity activity, RequestConfig requestConfig, Handler handler) {
        activityRef = new WeakReference<Activity>(activity);
        this.requestConfig = requestConfig;
        handlerRef = new WeakReference<Handler>(handler);
        // A zero timeout would keep the shared client's 10 or 15 s defaults. Instead it becomes
        // 3000 ms, written back into the caller's config object.
        if (this.requestConfig.timeout == 0) {
            this.requestConfig.timeout = 3000;
        }
    }

    @Override
    protected void doWork() {

        Logger.i("client", "reqVo.requestUrl:" + requestConfig.requestUrl);
        Object result = null;
        if (HttpHelper.hasNetwork(activityRef.get())) {
            Logger.d("HttpJob", "come in doinbackground");
            try {
                // Only types 0 (GET) and 1 (POST) are handled; any other type leaves result null,
                // which onResult reports as code 2.
                switch (this.requestConfig.type) {
                    case 0:
                        result = HttpHelper.get(this.requestConfig);
                        break;
                    case 1:
                        // A null requestDataMap makes this line throw, which the generic catch
                        // turns into code 2.
                        Logger.d("HttpJob", "reqVo.map:" + requestConfig.requestDataMap.toString());
                        result = HttpHelper.post(this.requestConfig);
                        break;
                }
                onResult(result);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                onTimeout();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                onTimeout();
            } catch (Exception e) {
                e.printStackTrace();
                onError();
            }
        } else {
            Logger.d("HttpJob", "not come in doinbackground");
            onNoNetwork();
        }
    }

    private void onNoNetwork() {
        if (isActivityAlive() && isHandlerAlive() && handlerRef.get() != null) {
            handlerRef.get().sendEmptyMessage(5);
        }
    }

    private void onError() {
        if (isActivityAlive() && isHandlerAlive() && handlerRef.get() != null) {
            handlerRef.get().sendEmptyMessage(2);
        }
    }

    private void onTimeout() {
        if (isActivityAlive() && isHandlerAlive() && handlerRef.get() != null) {
            handlerRef.get().sendEmptyMessage(3);
        }
    }

    private void onResult(Object result) {

        // When the Activity is dead or finishing the outcome is dropped, so neither code 1 nor
        // code 2 is sent.
        if (isActivityAlive() && handlerRef.get() != null) {

            if (result != null && isHandlerAlive()) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                Logger.d("HttpJob", result.toString());
                // The result arrives 500 ms later, on the Handler's own thread.
                handlerRef.get().sendMessageDelayed(msg, 500);
            } else {
                if (isHandlerAlive()) {
                    handlerRef.get().sendEmptyMessage(2);
                }
            }
        }
    }

    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        return activity != null && (!activity.isFinishing());
    }

    private boolean isHandlerAlive() {
        return handlerRef.get() != null;
    }

}
