package com.velroto.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.velroto.android.common.job.AsyncJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    public static class ScreenActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int loadActivityLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void findViewById() {
            calls.add("find " + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void setListener() {
            calls.add("listen");
        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {
            calls.add("logic");
        }

        @Override
        protected void onEventMainThread(int event, AsyncJob job) {
            calls.add("event " + event + " main " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        protected void onMessageMainThread(Message msg) {
            calls.add("message " + msg.what);
        }
    }

    @Test
    public void setsUpInOrderAndBringsJobEventsAndMessagesToTheMainThread() throws Exception {
        final ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        final AsyncJob job = new AsyncJob() {
            @Override
            public void run() {
                notifyObserver(73, this);
            }
        };
        job.addListener(activity);
        Thread worker = new Thread(job);
        worker.start();
        worker.join();
        activity.mHandler.sendEmptyMessage(27);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("find true", "listen", "logic", "event 73 main true", "message 27"),
                activity.calls);
    }
}
