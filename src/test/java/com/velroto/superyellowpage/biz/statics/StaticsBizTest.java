package com.velroto.superyellowpage.biz.statics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import server.YellowPageServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StaticsBizTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void aShopPageVisitIsCountedByTheServer() throws Exception {
        TestSdk.configure();
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Integer> counters = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(YellowPageServer.class, "running"), "counters");
        String page = "stat https://portal.example/detail/10003";
        int before = counters.containsKey(page) ? counters.get(page) : 0;

        LogicBizFactory.init().createStaticsBiz(app).requestForStatics(null, 7, null, "10003", app);
        long deadline = System.currentTimeMillis() + 20000;
        while (!Integer.valueOf(before + 1).equals(counters.get(page)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(before + 1), counters.get(page));
    }
}
