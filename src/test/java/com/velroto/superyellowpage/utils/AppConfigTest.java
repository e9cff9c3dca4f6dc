package com.velroto.superyellowpage.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppConfigTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void configurationValuesReachTheirReaders() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.cityDir = null;
        new VelrotoPageConfiguration.Builder()
                .apiKey("abcd1234")
                .apiSecret("secret-1")
                .locationMode(VelrotoApiFactory.LocationMode.AMAPLOCATION)
                .build(context);
        assertEquals("abcd1234", AppConfig.cityCode);
        assertEquals("abcd1234", Constant.API_KEY);
        assertEquals("secret-1", Constant.API_SECRET);
        assertEquals(VelrotoApiFactory.LocationMode.AMAPLOCATION, AppConfig.locationMode);
        assertEquals("/velroto/abcd/", AppConfig.cityDir);
        assertEquals(AppConfig.BASE_PATH + "/velroto/abcd/", AppConfig.channelId);
    }
}
