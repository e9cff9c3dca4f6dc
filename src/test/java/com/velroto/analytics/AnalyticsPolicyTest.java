package com.velroto.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.velroto.analytics.cfg.AnalyticsConfig;
import com.velroto.analytics.constant.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsPolicyTest {

	@Test
	public void initAsMyApplicationCallsItFillsEachDeviceField() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("861234567890123");
		shadowOf(tm).setSubscriberId("460001234567890");

		AnalyticsConfig config = new AnalyticsConfig.Builder(app)
				.apiKey("YOUR_ANALYTICS_API_KEY")
				.secret("YOUR_ANALYTICS_SECRET")
				.updateIntervalByHour(7 * 24)
				.create();
		AnalyticsPolicy.getInstance().init(config);

		assertSame(app, AnalyticsPolicy.getInstance().getContext());
		assertEquals(6, AnalyticsPolicy.getInstance().getBatchSize());
		assertEquals("861234567890123", DeviceInfo.imei);
		assertEquals("460001234567890", DeviceInfo.imsi);
		assertEquals("35", DeviceInfo.sdkVersion);
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		assertEquals(wm.getConnectionInfo().getMacAddress(), DeviceInfo.mac);
	}

	@Test
	public void configWithoutKeyOrSecretIsRefused() {
		Application app = RuntimeEnvironment.getApplication();
		try {
			AnalyticsPolicy.getInstance().init(new AnalyticsConfig.Builder(app).secret("s").create());
			fail("no key");
		} catch (IllegalArgumentException expected) {
		}
		try {
			AnalyticsPolicy.getInstance().init(new AnalyticsConfig.Builder(app).apiKey("k").create());
			fail("no secret");
		} catch (IllegalArgumentException expected) {
		}
	}
}
