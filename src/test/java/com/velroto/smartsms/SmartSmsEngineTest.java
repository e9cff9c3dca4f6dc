package com.velroto.smartsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.velroto.smartsms.aidl.SmartSmsService;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.CardView;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.SmsCheckResult;
import com.velroto.smartsms.bean.SmsIdentify;
import com.velroto.smartsms.dao.BaseDao;
import com.velroto.smartsms.dao.BaseDaoFactory;
import com.velroto.superyellowpage.TestSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import server.YellowPageServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartSmsEngineTest {

	private static final String TRAIN_SMS = "订单号E953080524，张先生您已购10月31日K273次07车06号中铺，北京北23:47开。请尽快换取纸质车票。【铁路客服】";
	private static final String CODE_SMS = "登录验证码：17013，在30分钟内有效，超时请重新获取。【招商银行】";

	private Application app;

	@Before
	public void register() {
		app = RuntimeEnvironment.getApplication();
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		SmartSmsEngine.register(app);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void reset() {
		ShadowPausedAsyncTask.overrideExecutor(null);
		// the older SDK's objects made by the check hold this test's application
		TestSdk.reset();
	}

	/** An ISmartSms that reaches the bound service only through Parcels, as another app would. */
	private static ISmartSms remote(final IBinder binder) {
		IBinder remote = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
				new Class<?>[] {IBinder.class}, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return method.getName().equals("queryLocalInterface") ? null : method.invoke(binder, args);
					}
				});
		return ISmartSms.Stub.asInterface(remote);
	}

	@Test
	public void registerUnpacksTheDataAndTheApiAnswersThroughTheBoundService() throws Exception {
		assertTrue(new File(SmartSmsEngine.getPath(), "sms_tpl.dat").exists());

		ISmartSms sms = remote(Robolectric.setupService(SmartSmsService.class).onBind(new Intent()));
		NotificationNumber mobile = sms.querySmsInfo("10086", "您的余额为12.50元【中国移动】");
		assertEquals("中国移动", mobile.getName());
		assertEquals("查话费", mobile.getServices().get(0).getTitle());
		assertEquals("人工客服", mobile.getServices().get(2).getSubList().get(0).getTitle());
		assertEquals("铁路客服", sms.querySmsInfo("1065000", TRAIN_SMS).getName());

		ContentInfo train = sms.queryContentInfo("12306", TRAIN_SMS);
		assertEquals("train", train.getOrder().getCategory());
		assertEquals("K273", train.getOrderMap().get("train_number"));
		assertEquals("北京北", train.getOrderMap().get("origin"));
		ContentInfo code = sms.queryContentInfo("95555", CODE_SMS);
		assertEquals("17013", code.getOrder().getCodeData());
		assertEquals(2, sms.querySmsType("95555", CODE_SMS));
		assertEquals(0, sms.querySmsType("13800138000", "晚上一起吃饭"));

		SmartSMSApiImpl api = new SmartSMSApiImpl(app);
		assertEquals("17013", api.queryVerCode("95555", CODE_SMS));
		assertEquals("12306", api.getSmsValues("请致电12306或访问 https://www.12306.cn 查询").getTels().get(0));
		assertEquals("工商银行", api.querySmsIdentify("+8695588", "您的账户【工商银行】", true).getName());
		YellowPageServer.start();
		assertEquals("迅达快递", api.querySmsIdentify("95502", "您的快件已签收【迅达快递】", false).getName());

		CardView card = api.queryViewNotification("95555", CODE_SMS, true);
		assertTrue(card.getSmsContent().contains("****"));
		View notification = card.getRemoteViews().apply(app, new FrameLayout(app));
		notification.findViewById(R.id.copy_code).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("17013", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aBoundClientsCheckTellsAFraudLikeTextFromAPlainOne() throws Exception {
		// the SMS tab's first sender lookup unpacks the older SDK's data, its keyword list among it
		new com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl(app).querySmsInfo("10086");
		ISmartSms sms = remote(Robolectric.setupService(SmartSmsService.class).onBind(new Intent()));

		SmsCheckResult fraud = sms.check("10690000", "恭喜中奖，请汇款到6222021234");
		assertEquals(2, fraud.getContentType());
		assertEquals(3, fraud.getSuggestion());
		assertTrue(fraud.isHighrisk());
		SmsCheckResult plain = sms.check("95588", "您尾号1234的账户支出100.00元");
		assertEquals(1, plain.getContentType());
		assertEquals(1, plain.getSuggestion());
		assertFalse(plain.isHighrisk());
		assertNull(sms.check("95588", ""));
	}

	@Test
	public void aStaleIdentifyIsRefreshedInItsCache() {
		BaseDao<SmsIdentify> dao = BaseDaoFactory.getInstance(app).getBaseDao(SmsIdentify.class);
		SmsIdentify stale = new SmsIdentify("12306");
		stale.setName("旧名称");
		stale.setTime(System.currentTimeMillis() - 2 * 86400000L);
		dao.insert(stale);

		new SmartSMSApiImpl(app).querySmsIdentify("12306", "【铁路客服】", true);

		SmsIdentify row = dao.query(new SmsIdentify("12306")).get(0);
		assertTrue(System.currentTimeMillis() - row.getTime() < 86400000L);
	}
}
