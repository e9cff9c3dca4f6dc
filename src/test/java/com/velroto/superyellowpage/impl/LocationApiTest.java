package com.velroto.superyellowpage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationApiTest {

    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    private final LocationApi.LocationCallback callback = new LocationApi.LocationCallback() {
        @Override
        public void locationSuccess(VelrotoLocation location) {
            results.add(location);
        }

        @Override
        public void locationFailed() {
            results.add("failed");
        }
    };
    private Application app;
    private final AMapLocation amapDevice = ReflectionHelpers.getStaticField(LocationManagerProxy.class, "deviceLocation");
    private final BDLocation baiduDevice = ReflectionHelpers.getStaticField(LocationClient.class, "deviceLocation");

    @After
    public void tearDown() throws InterruptedException {
        // The address lookup still stores the city after it has reported it. Two such commits
        // left running into the next test's reset can wait for each other's disk write forever
        // and hold both threads of the short pool, so the test ends once the pool is idle.
        ThreadPoolExecutor shortPool = ThreadManager.getInstance().getShortPool().getThreadPoolExecutor();
        long deadline = System.currentTimeMillis() + 5000;
        while (shortPool != null && shortPool.getActiveCount() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        LocationManagerProxy.setDeviceLocation(amapDevice);
        LocationClient.setDeviceLocation(baiduDevice);
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private VelrotoLocation located() throws InterruptedException {
        Object result = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(20, TimeUnit.MILLISECONDS);
        }
        return (VelrotoLocation) result;
    }

    @Test
    public void theDevicePositionIsTurnedIntoItsCity() throws Exception {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(31.2304);
        gps.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);

        LocationApi api = VelrotoApiFactory.createLocationApi(VelrotoApiFactory.LocationMode.YULORELOCATION);
        api.initLocationParam(app);
        api.startLocation(callback);
        VelrotoLocation located = located();
        assertEquals("上海", located.getCityName());
        assertEquals("2", located.getCityId());
    }

    @Test
    public void withNoFixOnTheDeviceTheRequestFails() throws Exception {
        LocationApi api = VelrotoApiFactory.createLocationApi(VelrotoApiFactory.LocationMode.YULORELOCATION);
        api.initLocationParam(app);
        api.startLocation(callback);
        assertEquals("failed", results.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void theMapSdksReportTheirPositionWithTheCityOfThePackage() throws Exception {
        AMapLocation amap = new AMapLocation("lbs");
        amap.setLatitude(23.1291);
        amap.setLongitude(113.2644);
        amap.setCity("广州市");
        LocationManagerProxy.setDeviceLocation(amap);
        LocationApiAmapImpl amapApi = LocationApiAmapImpl.getInstance();
        amapApi.initLocationParam(app);
        amapApi.startLocation(callback);
        VelrotoLocation fromAmap = located();
        assertEquals("广州", fromAmap.getCityName());
        assertEquals("3", fromAmap.getCityId());

        BDLocation baidu = new BDLocation();
        baidu.setLatitude(39.9042);
        baidu.setLongitude(116.4074);
        baidu.setCity("北京市");
        LocationClient.setDeviceLocation(baidu);
        LocationApiBDImpl baiduApi = LocationApiBDImpl.getInstance();
        baiduApi.initLocationParam(app);
        baiduApi.startLocation(callback);
        VelrotoLocation fromBaidu = located();
        assertEquals("北京", fromBaidu.getCityName());
        assertEquals("1", fromBaidu.getCityId());
        assertTrue(LogicBizFactory.init().createSharedPreferencesUtility(app).getBoolean("isLocationed", false));
    }

    @Test
    public void aWorkerThreadThatLocatesIsFreedByTheFix() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        final LocationApiNativeImpl api = new LocationApiNativeImpl();
        api.initLocationParam(app);
        Thread worker = new Thread(() -> api.startLocation(callback));
        worker.start();
        while (worker.isAlive() && shadowOf(manager).getLocationUpdateListeners().isEmpty()) {
            Thread.sleep(10);
        }
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(31.2304);
        gps.setLongitude(121.4737);
        shadowOf(manager).simulateLocation(gps);
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertEquals("上海", located().getCityName());
    }
}
