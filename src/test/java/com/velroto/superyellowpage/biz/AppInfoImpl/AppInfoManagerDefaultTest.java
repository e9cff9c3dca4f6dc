package com.velroto.superyellowpage.biz.AppInfoImpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.AppInfoManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInfoManagerDefaultTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfoManager manager = LogicBizFactory.init().createAppInfoManagerr();
        assertTrue(manager.checkAppVersion(app, "5.0.8"));
        assertTrue(manager.checkAppVersion(app, "5.1"));
        assertFalse(manager.checkAppVersion(app, "5.0.7"));
        assertFalse(manager.checkAppVersion(app, "4.9.9"));
    }
}
