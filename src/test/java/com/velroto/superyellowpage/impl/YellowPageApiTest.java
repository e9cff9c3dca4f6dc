package com.velroto.superyellowpage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.activity.AlertActivity;
import com.velroto.superyellowpage.activity.CategoryListActivity;
import com.velroto.superyellowpage.activity.MarkActivity;
import com.velroto.superyellowpage.activity.NearlyListActivity;
import com.velroto.superyellowpage.activity.ServiceActivity;
import com.velroto.superyellowpage.activity.ShopDetailActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.job.CustomMenuReadJob;
import com.velroto.superyellowpage.job.HomeDataJob;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YellowPageApiTest {

    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    private final AsyncJobListener listener = new AsyncJobListener() {
        @Override
        public void update(int status, AsyncJob req) {
            results.add(status);
            results.add(req);
        }
    };
    private Application app;
    private YellowPageApi api;

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        app = RuntimeEnvironment.getApplication();
        api = VelrotoApiFactory.createYellowPageApi(app);
    }

    @Test
    public void homeDataIsReadLocallyThenFromTheServer() throws Exception {
        HomeEntity local = api.requestHomeEntityData(new RequestCallback<HomeEntity>() {
            @Override
            public void requestSuccess(HomeEntity entity) {
                results.add(entity);
            }

            @Override
            public void requestFailed(Exception e) {
                results.add(e);
            }
        });
        assertTrue(local.allCatList.size() > 0);
        HomeEntity online = (HomeEntity) results.poll(20, TimeUnit.SECONDS);
        assertEquals(local.allCatList.size(), online.allCatList.size());

        LogicBizFactory.init().createHomeDataBiz(app).getHomeData(null, listener);
        assertEquals(74, results.poll(20, TimeUnit.SECONDS));
        assertTrue(((HomeDataJob) results.poll(20, TimeUnit.SECONDS)).getEntity().allCatList.size() > 0);
    }

    @Test
    public void shopServicesAndAddressesComeFromTheServerAndServicesAreKept() throws Exception {
        CustomService online = api.queryCustomService("10001");
        int services = online.getCustomList().size() + online.getCustomIconList().size();
        assertEquals(2, services);
        LogicBizFactory.init().createShopDetailBiz(app).readCustomGroupondb(listener, "10001");
        assertEquals(40, results.poll(20, TimeUnit.SECONDS));
        CustomMenuReadJob kept = (CustomMenuReadJob) results.poll(20, TimeUnit.SECONDS);
        assertEquals(services, kept.getCustomList().size() + kept.getCustomIconList().size());

        assertEquals("北京", api.queryAddressByGeo(116.4074, 39.9042, 0).getCityName());

        // a start without the phone permission still names the app in its requests
        AppConfig.packageName = null;
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        new VelrotoPageConfiguration.Builder().apiKey(AppConfig.apiKey).apiSecret(AppConfig.apiSecret).build(app);
        assertEquals("北京", api.queryAddressByGeo(116.4074, 39.9042, 0).getCityName());
    }

    @Test
    public void urlsAndShopsOpenTheirScreens() {
        api.startActivityByUrl(app, "yulorepage-list:cat_id=101", "美食");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("yulorepage-list:cat_id=101", list.getStringExtra("link"));
        api.startActivityByUrl(app, "yulorepage-list:q=tea&o=2", null);
        assertEquals(NearlyListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        api.startActivityByUrl(app, "https://m.web.example/detail/10001", "");
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        api.startActivityByUrl(app, "yulorepage-sendsms", "");
        assertEquals(AlertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        try {
            api.startActivityByUrl(app, "ftp://example", "");
            fail();
        } catch (IllegalArgumentException expected) {
        }

        ShopItem shop = new ShopItem();
        shop.setId("10003");
        api.startDetailActivity(app, shop);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10003", ((ShopItem) detail.getParcelableExtra("shopItem")).getId());
        api.startDetailActivity("01065550101");
        assertEquals("01065550101", shadowOf(app).getNextStartedActivity().getStringExtra("telNum"));

        ((YellowPageApiImpl) api).startTagActivity(new RecognitionTelephone());
        assertEquals(MarkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
