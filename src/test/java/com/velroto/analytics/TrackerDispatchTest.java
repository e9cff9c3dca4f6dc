package com.velroto.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velroto.BaseEngine;
import com.velroto.analytics.dispatch.EventQueueThread;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import server.YellowPageServer;

/** The hit pipeline that BaseEngine sets up: tracker, worker thread, store, dispatch to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerDispatchTest {

	private Application app;

	@BeforeClass
	public static void startServer() {
		YellowPageServer.start();
	}

	@Before
	public void setUp() throws Exception {
		AnalyticsLogTest.clear(VelrotoAnalytics.class, "instance");
		AnalyticsLogTest.clear(EventQueueThread.class, "instance");
		HitEvents.STATS_LIST.add("call");
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		HitEvents.STATS_LIST.remove("call");
	}

	/** Rows in velroto_analytics.db once the worker has made it and its table, else -1. */
	private long storedHits() {
		File file = app.getDatabasePath("velroto_analytics.db");
		if (!file.exists()) {
			return -1;
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' and name = 'analytics'") == 0) {
				return -1;
			}
			return DatabaseUtils.queryNumEntries(db, "analytics");
		} finally {
			db.close();
		}
	}

	/** Lets the worker run (it starts after 5 s) while the main looper delivers Volley's answers. */
	private void waitForStoredHits(long expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 40000;
		while (storedHits() != expected && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(expected, storedHits());
	}

	private static Map<String, Object> hit(String number) {
		Map<String, Object> hit = new HashMap<String, Object>();
		hit.put("event", "call");
		hit.put("number", number);
		return hit;
	}

	@Test
	public void hitWaitsInTheStoreUntilWifiThenIsPostedAndRemoved() throws Exception {
		BaseEngine.registerBase(app);
		BaseEngine.enableAutoConnection(true);

		BaseEngine.getTracker().send(hit("01065550101"));
		waitForStoredHits(1);

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		BaseEngine.getTracker().send(hit("15800001111"));
		waitForStoredHits(0);
	}
}
