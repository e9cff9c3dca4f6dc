package com.velroto.sdk.smartsms.api.impl;

import android.app.Application;

import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZzProbeSmsfixTest {
	@Test
	public void probe() {
		Application app = RuntimeEnvironment.getApplication();
		new VelrotoPageConfiguration.Builder().apiKey("YOUR_API_KEY").apiSecret("YOUR_API_SECRET").build(app);
		SmartSMSApiImpl api = new SmartSMSApiImpl(app);
		System.out.println("PROBE first querySmsInfo=" + api.querySmsInfo("10086", "x"));
		api = new SmartSMSApiImpl(app);
		System.out.println("PROBE second querySmsInfo=" + api.querySmsInfo("10086", "x"));
		System.err.println("PROBE before code");
		ContentInfo c = api.queryContentInfoNew("95555", "登录验证码：17013，在30分钟内有效，超时请重新获取。【招商银行】");
		System.out.println("PROBE code=" + c + (c != null ? " order=" + c.getOrder() : ""));
		System.err.println("PROBE before train");
		c = api.queryContentInfoNew("12306", "订单号E953080524，张先生您已购10月31日K273次07车06号中铺，北京北23:47开。【铁路客服】");
		System.out.println("PROBE train=" + c);
	}
}
