package com.velroto.superyellowpage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velroto.supersms.activity.SmsListFragment;
import com.velroto.superyellowpage.advertisement.AdvertisementManager;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.calllog.RequestFactory;
import com.velroto.superyellowpage.city.CityManager;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.impl.LocationApiAmapImpl;
import com.velroto.superyellowpage.impl.LocationApiBDImpl;
import com.velroto.superyellowpage.impl.ObjCashHandler;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.recognition.biz.RecognitionBizFactory;
import com.velroto.superyellowpage.req.calllog.LogicBizFactorySec;
import com.velroto.superyellowpage.utils.AppConfig;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.fragment.DialListFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        renewSdk();
        VelrotoPageConfiguration configuration = new VelrotoPageConfiguration.Builder()
                .apiKey(data.apiKey())
                .apiSecret(data.secret())
                .build(app);
        ApplicationMap map = ApplicationMap.getInstance();
        map.init(configuration);
        long deadline = System.currentTimeMillis() + 20000;
        while (map.cityJsonStr == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return data;
    }

    /**
     * Leaves the process as on a new start: signed out, and the SDK's and the app's singletons
     * new, so that the next test's application is the one they are first initialised with.
     * A job still running from this test writes into the old ones.
     */
    public static void reset() {
        LogicBizFactory.init().createAuthenticationManager().exitLogin(RuntimeEnvironment.getApplication());
        renewSdk();
        renew(ApplicationContext.class, "SingletonHolder", "instance");
        renew(SdkManager.class, "InstanceHolder", "instance");
        MyApplication.locationClient = null;
        MyApplication.downloadingCities.clear();
        MyApplication.downloadItems.clear();
        ((List<?>) ReflectionHelpers.getStaticField(DialListFragment.class, "callLogs")).clear();
        // the SMS tab shows the conversations it loaded first until an SMS arrives
        ReflectionHelpers.setStaticField(SmsListFragment.class, "smsList", new ArrayList<Object>());
    }

    /** The SDK as before its first init: the offline folder to be derived again, no objects bound to an application. */
    private static void renewSdk() {
        AppConfig.offlineDirName = null;
        // the SDK's objects hold the context they were made with
        ((Map<?, ?>) ReflectionHelpers.getField(ObjCashHandler.init(), "weakObjects")).clear();
        drop(LogicBizFactory.class, SQLiteOpenHelperFactory.class, DAOBizFactory.class, LogicBizFactorySec.class,
                RecognitionBizFactory.class, RequestFactory.class, CityManager.class, AdvertisementManager.class,
                com.velroto.superyellowpage.b.AdvertisementManager.class, LocationApiBDImpl.class,
                LocationApiAmapImpl.class, ActionBarConfigurator.class, ActionBarConfigDefaultImpl.class);
        HomeFragment.instance = null;
        renew(ApplicationMap.class, "SingletonHolder", "instance");
        renew(VelrotoDataManager.class, "InstanceHolder", "INSTANCE");
    }

    /** Drops the objects these classes make on first use and keep in their static fields. */
    private static void drop(Class<?>... holders) {
        for (Class<?> holder : holders) {
            for (Field field : holder.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    ReflectionHelpers.setStaticField(field, null);
                }
            }
        }
    }

    /** A new instance of a singleton, held where getInstance finds it. */
    private static void renew(Class<?> type, String holder, String field) {
        try {
            ReflectionHelpers.setStaticField(Class.forName(type.getName() + "$" + holder), field,
                    ReflectionHelpers.callConstructor(type));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binds a phone number as the account screen does: register (the stand-in's code is the
     * number's last six digits), then activate. Returns the stored auth_id.
     */
    public static String signIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticationApi api = VelrotoApiFactory.createAuthenticationApi(app);
        api.resetAccountInfo();
        api.registerAccount(AppConfig.apiKey, phone, 1);
        api.authenticateAccount(AppConfig.apiKey, phone, null, phone.substring(phone.length() - 6));
        return api.findAuthIdByUid(phone);
    }

    /**
     * The download manager's part for an enqueued download: a zip holding one entry is saved at
     * the request's destination, then the download is reported done. Returns the saved file.
     */
    public static File finishDownload(Context app, long id, String entry) throws Exception {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        File saved = new File(shadowOf(shadowOf(dm).getRequest(id)).getDestination().getPath());
        saved.getParentFile().mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(saved));
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }
}
