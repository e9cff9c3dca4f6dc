package com.velroto.superyellowpage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.ObjCashHandler;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.utils.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.Data;
import server.YellowPageServer;

/**
 * Starts the SDK as the app does (configuration, then ApplicationMap.init), with the sample key
 * and secret of the server stand-in, and waits until the offline package is unpacked and loaded.
 * Each test has a fresh application while the SDK's singletons live on, so they are set back to
 * a first start.
 */
public final class TestSdk {

    private TestSdk() {
    }

    public static Data configure() throws Exception {
        YellowPageServer.start();
        Data data = Data.load();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        AppConfig.cityDir = null;
        // the SDK's objects hold the context they were made with
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(ObjCashHandler.init(), "weakObjects")).clear();
        VelrotoPageConfiguration configuration = new VelrotoPageConfiguration.Builder()
                .apiKey(data.apiKey())
                .apiSecret(data.secret())
                .build(app);
        ApplicationMap map = ApplicationMap.getInstance();
        ReflectionHelpers.setField(map, "context", null);
        map.cityJsonStr = null;
        map.init(configuration);
        long deadline = System.currentTimeMillis() + 20000;
        while (map.cityJsonStr == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return data;
    }

    /**
     * Leaves the SDK as on a new start: signed out, not initialised, no objects bound to this
     * test's application and the offline folder to be derived again.
     */
    public static void reset() {
        LogicBizFactory.init().createAuthenticationManager().exitLogin(RuntimeEnvironment.getApplication());
        AppConfig.cityDir = null;
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(ObjCashHandler.init(), "weakObjects")).clear();
        ReflectionHelpers.setField(ApplicationMap.getInstance(), "context", null);
        ReflectionHelpers.setField(VelrotoDataManager.getInstance(), "context", null);
    }

    /**
     * Binds a phone number as the account screen does: register (the stand-in's code is the
     * number's last six digits), then activate. Returns the stored auth_id.
     */
    public static String signIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticationApi api = VelrotoApiFactory.createAuthenticationApi(app);
        api.resetAccountInfo();
        api.registerAccount(AppConfig.cityCode, phone, 1);
        api.authenticateAccount(AppConfig.cityCode, phone, null, phone.substring(phone.length() - 6));
        return api.findAuthIdByUid(phone);
    }
}
