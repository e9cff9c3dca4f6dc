package com.velroto.sdk.smartsms.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.sdk.smartsms.bean.SmsCheckResult;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.sdk.smartsms.util.Constants;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartSMSApiImplTest {

	private Application app;
	private SmartSMSApiImpl api;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		new VelrotoPageConfiguration.Builder().apiKey("YOUR_API_KEY").apiSecret("YOUR_API_SECRET").build(app);
		api = new SmartSMSApiImpl(app);
		api.initOffline();
	}

	@After
	public void tearDown() {
		// the yellow-pages SDK's objects made here hold this test's application
		TestSdk.reset();
	}

	@Test
	public void startActionRunsTheMenusAction() throws Exception {
		Menu sms = new Menu();
		sms.setAction(Menu.ACTION_SMS);
		sms.setData("tel=10086&content=YE");
		api.startAction(sms);
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10086", sent.getDestinationAddress());
		assertEquals("YE", sent.getText());
		// the radio's report reaches the app's receiver, which tells the user; Android 8+ hands a
		// manifest receiver only broadcasts addressed to its package (the host here does not check)
		assertEquals(app.getPackageName(), shadowOf(sent.getSentIntent()).getSavedIntent().getPackage());
		sent.getSentIntent().send(app, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("系统会向运营商发送一条免费短信查询", ShadowToast.getTextOfLatestToast());

		Menu call = new Menu();
		call.setAction(Menu.ACTION_CALL);
		call.setData("tel=95588");
		api.startAction(call);
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95588", dial.getDataString());
	}

	@Test
	public void sendersCardsAndChecksComeFromTheOfflineData() {
		NotificationNumber bank = api.querySmsInfo("1069000", "您的账户有变动【工商银行】");
		assertEquals("工商银行", bank.getName());
		assertEquals("查余额", bank.getServices().get(0).getTitle());

		ContentInfo train = api.queryContentInfoNew("12306",
				"订单号E953080524，张先生您已购10月31日K273次07车06号中铺，北京北23:47开。【铁路客服】");
		assertEquals("K273", train.getOrder().getTrain_number());
		assertEquals("07车06号中铺", train.getOrder().getSeats().get(0));

		SmsCheckResult normal = api.checkSms("95588", "您尾号1234的账户支出100.00元");
		assertEquals(1, normal.getContentType());
		SmsCheckResult prize = api.checkSms("10690000", "恭喜中奖, 请回复领取");
		assertEquals(2, prize.getContentType());
		assertFalse(prize.isHighrisk());
		assertTrue(api.checkSms("10690000", "恭喜中奖，请汇款到6222021234").isHighrisk());
	}

	@Test
	public void aDeletedSenderLeavesNoRecordBehindInTheIndex() {
		File dir = new File(Constants.BASE_PATH + Constants.DIR_PATH);
		// 95555 has the largest md5 of the shipped senders, so its record is the index's last
		String patch = "{\"update\":[{\"tel\":[\"10010\"],\"sign\":[\"中国联通\"],"
				+ "\"data\":\"{\\\"name\\\":\\\"联通客服\\\",\\\"type\\\":1,\\\"services\\\":[]}\"}],"
				+ "\"delete\":{\"tel\":[\"95555\"],\"sign\":[\"招商银行\"]}}";
		assertTrue(new WriteApiImpl().append(2, patch, dir, "standar_menu_id.dat", "standar_menu_sign.dat", "standar_menu.dat"));

		assertNull(api.querySmsInfo("95555"));
		assertNull(api.querySmsInfo("1069000", "您的信用卡账单【招商银行】"));
		assertEquals("联通客服", api.querySmsInfo("10010").getName());
	}

	@Test
	public void anOfflinePackageTheDownloadManagerSavedIsUnpackedIntoTheInternalFolder() throws Exception {
		// without the storage permission the base folder is the internal files dir
		assertEquals(app.getFilesDir().getAbsolutePath(), AppConfig.BASE_PATH);
		api.downLoadOffline("http://download.example/standar.zip", null, "standar.zip");

		long id = LogicBizFactory.createSharedPreferencesUtility(app).getLong("downloadId", -1);
		File saved = TestSdk.finishDownload(app, id, "standar_new.dat");
		assertTrue(new File(AppConfig.BASE_PATH + Constants.DIR_PATH, "standar_new.dat").exists());
		assertFalse(saved.exists());
	}

	@Test
	public void aTruncatedDeltaFileReadsAsNothing() throws Exception {
		File delta = new File(app.getFilesDir(), "standar.dat");
		FileOutputStream out = new FileOutputStream(delta);
		out.write(new byte[] {1, 2, 3});
		out.close();
		assertNull(new WriteApiImpl().readDeltaData(delta));
	}
}
