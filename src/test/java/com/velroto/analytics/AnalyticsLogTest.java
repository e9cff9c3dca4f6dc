package com.velroto.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velroto.analytics.cfg.AnalyticsConfig;
import com.velroto.analytics.db.SQLiteOpenHelperFactory;
import com.velroto.analytics.db.biz.AnalyticDaoBizFactory;
import com.velroto.analytics.event.UserLogDetail;
import com.velroto.analytics.modle.DetailPageSource;
import com.velroto.analytics.modle.ExpandUserLog;
import com.velroto.analytics.storage.store.LogStoreProvider;
import com.velroto.analytics.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** The two logging paths, each into analytic.db and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLogTest {

	private Application app;

	/** The stores keep the first context they get; each test has its own application. */
	static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		clear(LogStoreProvider.class, "instance");
		clear(AnalyticDaoBizFactory.class, "userLogDaoBiz");
		clear(SQLiteOpenHelperFactory.class, "mSQLiteOpenHelper");
		app = RuntimeEnvironment.getApplication();
		AnalyticsPolicy.getInstance().init(new AnalyticsConfig.Builder(app)
				.apiKey("YOUR_ANALYTICS_API_KEY").secret("YOUR_ANALYTICS_SECRET").create());
	}

	@Test
	public void reportedLogIsReadBackThroughLogStore() {
		com.velroto.analytics.event.UserLog log = new com.velroto.analytics.event.UserLog();
		log.setLogid("shopdetail_call");
		log.setNumber("01065550101");
		log.setSmsTel("10086");
		AnalyticsReporter.report(log);

		List<UserLogDetail> rows = LogStoreProvider.getLogStore(app).queryRecords();
		assertEquals(1, rows.size());
		assertEquals("shopdetail_call", rows.get(0).getLogid());
		assertEquals("01065550101", rows.get(0).getNumber());
		assertEquals("10086", rows.get(0).getSmsTel());
		assertEquals(Utils.getUUID(app), rows.get(0).getUid());
	}

	@Test
	public void agentActionIsReadBackThroughUserLogDaoBiz() {
		com.velroto.analytics.modle.UserLog log = new com.velroto.analytics.modle.UserLog();
		log.setLogid("calllog_detail");
		log.setNumber("15800001111");
		log.setSource(DetailPageSource.CALLLOG);
		VelrotoAnalyticsAgent.analyticAction(log);

		List<ExpandUserLog> rows = AnalyticDaoBizFactory.createUserLogDaoBiz(app).getRecentUserLogs();
		assertEquals(1, rows.size());
		assertEquals("calllog_detail", rows.get(0).getLogid());
		assertEquals("15800001111", rows.get(0).getNumber());
		assertEquals("clg", rows.get(0).getSource());
	}
}
