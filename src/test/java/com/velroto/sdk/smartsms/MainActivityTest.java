package com.velroto.sdk.smartsms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.ListView;

import com.velroto.sdk.smartsms.filter.SmartSmsMainActivity;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.yellowpage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

	@After
	public void tearDown() {
		// the yellow-pages SDK's objects made here hold this test's application
		TestSdk.reset();
	}

	@Test
	public void theSampleBrowserListsAndOpensTheTestScreen() {
		Application app = RuntimeEnvironment.getApplication();
		new VelrotoPageConfiguration.Builder().apiKey("YOUR_API_KEY").apiSecret("YOUR_API_SECRET").build(app);

		SmartSmsMainActivity browser = Robolectric.setupActivity(SmartSmsMainActivity.class);
		ListView list = browser.getListView();
		assertEquals(1, list.getCount());
		shadowOf(list).performItemClick(0);
		Intent folder = shadowOf(browser).getNextStartedActivity();
		assertEquals("SmartSms", folder.getStringExtra("com.example.android.sdk.Path"));

		SmartSmsMainActivity inFolder = Robolectric.buildActivity(SmartSmsMainActivity.class, folder).setup().get();
		shadowOf(inFolder.getListView()).performItemClick(0);
		Intent test = shadowOf(inFolder).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), test.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, test).setup().get();
		main.findViewById(R.id.bt_start_action).performClick();
		assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}
}
