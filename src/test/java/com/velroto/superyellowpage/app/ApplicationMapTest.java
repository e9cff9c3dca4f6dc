package com.velroto.superyellowpage.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.Data;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationMapTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void bothStartPathsApplyTheKeysUnpackTheCityPackageAndLoadItsIndexes() throws Exception {
        Data data = TestSdk.configure();

        assertEquals(data.apiKey(), Constant.API_KEY);
        assertEquals(data.secret(), Constant.API_SECRET);
        assertTrue(new File(AppConfig.offlineDataDir, "d0.dat").exists());
        assertFalse(ApplicationMap.getInstance().getCityList().isEmpty());
        assertFalse(VelrotoDataManager.getInstance().idToNameMap.isEmpty());
        assertFalse(VelrotoDataManager.getInstance().telLengthIndexCache.isEmpty());
        assertFalse(VelrotoDataManager.getInstance().telLengthIndexes.isEmpty());

        // the service's start path, with its own context
        Context context = RuntimeEnvironment.getApplication();
        VelrotoDataManager manager = VelrotoDataManager.getInstance();
        ReflectionHelpers.setField(manager, "context", null);
        manager.cities.clear();
        manager.init2(new VelrotoPageConfiguration.Builder().apiKey(data.apiKey()).apiSecret(data.secret()).build(context));
        long deadline = System.currentTimeMillis() + 20000;
        while (manager.cities.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(ApplicationMap.getInstance().getCityList().size(), manager.getCityList().size());
    }
}
