package com.velroto.sdk.smartsms.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.sdk.smartsms.util.Constants;
import com.velroto.superyellowpage.TestSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartSMSServiceTest {

	@After
	public void tearDown() {
		TestSdk.reset();
	}

	private static int version(File file) throws Exception {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			return raf.readInt();
		} finally {
			raf.close();
		}
	}

	@Test
	public void onWifiTheWeeklyUpdateFetchesTheNewerStandardMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the app signs its requests with the keys of the server stand-in
		TestSdk.configure();
		new SmartSMSApiImpl(app).initOffline();
		File menu = new File(Constants.BASE_PATH + Constants.DIR_PATH, "standar_menu.dat");
		int shipped = version(menu);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);

		// no weekly update has run yet
		LogicBizFactory.createSharedPreferencesUtility(app).remove("isneedupdate");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		while (!SmartSMSService.class.getName().equals(start.getComponent().getClassName())) {
			start = shadowOf(app).getNextStartedService();
		}
		Robolectric.buildService(SmartSMSService.class, start).create().startCommand(0, 1);

		// the checks and downloads run on the SDK's pool; their broadcasts arrive on the main looper
		long end = System.currentTimeMillis() + 20000;
		while (version(menu) == shipped && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(version(menu) > shipped);
	}

	@Test
	public void theTmsCheckRunsOnItsThreadWithoutFailing() throws Exception {
		final Throwable[] failed = new Throwable[1];
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failed[0] = e);
		try {
			Robolectric.buildService(SmartSMSService.class).create().get().CheckTmsUpdate();
			Thread.sleep(500);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		assertNull(failed[0]);
	}
}
