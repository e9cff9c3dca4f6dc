package com.velroto.app;

import static org.junit.Assert.assertEquals;

import com.velroto.app.cache.CacheUtil;
import com.velroto.collect.VelrotoCollectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectManagerTest {

    @Test
    public void serverPeriodIsKeptOnceAContextIsRegistered() {
        CollectConfig.register(null);
        // Without a context the period is dropped instead of failing the parse that sets it.
        CollectManager.getInstance().setPeriodHours(6);

        CollectConfig.register(RuntimeEnvironment.getApplication());
        VelrotoCollectManager.getInstance().setCollectCycle(12);
        assertEquals(12, CacheUtil.getInstance().getCollectCycle());
    }
}
