package com.velroto.superyellowpage.biz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.AuthenticationActivity;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthenticationTest {

    private final LinkedBlockingQueue<Integer> events = new LinkedBlockingQueue<Integer>();
    private final AsyncJobListener listener = new AsyncJobListener() {
        @Override
        public void update(int status, AsyncJob req) {
            events.add(status);
        }
    };

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void aNumberIsBoundWithItsSmsCodeAndTheGateOpensOnlyThen() throws Exception {
        server.Data data = TestSdk.configure();
        Application app = RuntimeEnvironment.getApplication();
        AuthenticationManager manager = LogicBizFactory.init().createAuthenticationManager();
        manager.exitLogin(app);
        assertFalse(manager.checkAuthStartActivity(app));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AuthenticationBiz biz = LogicBizFactory.init().createAuthenticationBiz(app);
        AppConfig.TELNUM = "13700001111";
        biz.registerAccount(listener, app);
        assertEquals(Integer.valueOf(1000), events.poll(20, TimeUnit.SECONDS));
        biz.authenticateAccount(listener, "999999", app);
        assertEquals(Integer.valueOf(1006), events.poll(20, TimeUnit.SECONDS));
        assertFalse(manager.checkAuth(app));

        biz.authenticateAccount(listener, "001111", app);
        assertEquals(Integer.valueOf(1002), events.poll(20, TimeUnit.SECONDS));
        assertTrue(manager.checkAuth(app));
        AuthenticationApi api = VelrotoApiFactory.createAuthenticationApi(app);
        String authId = api.findAuthIdByUid("13700001111");
        assertEquals(authId, LogicBizFactory.init().createSharedPreferencesUtility(app).getString("auth_id", ""));
        assertFalse(api.findAuthTokenByUid("13700001111").isEmpty());

        assertEquals(0, api.logoutAccount(data.apiKey(), "13700001111").getStatus());
        manager.exitLogin(app);
        assertFalse(manager.checkAuth(app));
    }
}
