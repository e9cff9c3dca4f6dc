package com.velroto.superyellowpage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.auth.AuthenticationBiz;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.yellowpage.app.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.concurrent.Callable;

/** Waits for the screens' background jobs (pool threads, the server stand-in) while running the main looper. */
public final class ScreensTestSupport {

    /** Grants the permissions and sets the app up again, as on a start after the user granted them. */
    public static void restartWithPermissions(String... permissions) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        app.init();
    }

    /** Signs the phone number in through the app's own account flow (register, then activate with the code the server stand-in sends). */
    public static void signIn(final Context context, String phone) throws Exception {
        final int[] last = {0};
        AsyncJobListener listener = new AsyncJobListener() {
            @Override
            public void update(int status, AsyncJob req) {
                last[0] = status;
            }
        };
        AuthenticationBiz biz = LogicBizFactory.init().createAuthenticationBiz(context);
        AppConfig.TELNUM = phone;
        biz.registerAccount(listener, context);
        waitUntil("the code", () -> last[0] == 1000);
        biz.authenticateAccount(listener, phone.substring(phone.length() - 6), context);
        waitUntil("the sign-in", () -> LogicBizFactory.init().createAuthenticationManager().checkAuth(context));
    }

    private ScreensTestSupport() {
    }

    public static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() >= end) { for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { if (!e.getKey().getName().startsWith("pool")) continue; System.out.println("THREAD " + e.getKey().getName()); for (StackTraceElement el : e.getValue()) System.out.println("   " + el); } }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
