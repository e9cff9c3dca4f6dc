package com.velroto.yellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.ad.AdHelper;
import com.velroto.superyellowpage.lib.view.materialDesign.Switch;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.app.SdkManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.YellowPageServer;

/** Job 4: the settings screens, their switches where the overlay service reads them, the website, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void opensEachSettingScreenAndStoresItsSwitches() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.rl_about, R.id.rl_feedback, R.id.rl_call_setting, R.id.rl_intercept_setting,
                R.id.rl_ada_setting, R.id.rl_privacy};
        Class<?>[] screens = {AboutUsActivity.class, FeedbackActivity.class, IncomingSettingActivity.class,
                InterceptActivity.class, ADASettingActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
        }
        // about: the website opens in the browser
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.rl_web).performClick();
        assertTrue(ScreensTestSupport.page(shadowOf(about).getNextStartedActivity().getDataString()).contains("美食"));

        Activity incoming = Robolectric.buildActivity(IncomingSettingActivity.class).setup().get();
        ((Switch) incoming.findViewById(R.id.switch_incoming)).setChecked(false);
        ((Switch) incoming.findViewById(R.id.switch_mark)).setChecked(false);
        Activity intercept = Robolectric.buildActivity(InterceptActivity.class).setup().get();
        ((Switch) intercept.findViewById(R.id.switch_crank)).setChecked(false);
        Activity ads = Robolectric.buildActivity(ADASettingActivity.class).setup().get();
        ((Switch) ads.findViewById(R.id.switch_mark)).setChecked(!AdHelper.isAdEnabled(ads));
        boolean adsOn = ((Switch) ads.findViewById(R.id.switch_mark)).isChecked();

        // TelNumPeggingService reads SdkManager.prefs, PhoneStatReceiver reads ApplicationContext.spUtil
        assertFalse(SdkManager.getInstance().prefs.getBoolean("incoming", true));
        assertFalse(SdkManager.getInstance().prefs.getBoolean("mark", true));
        assertFalse(SdkManager.getInstance().prefs.getBoolean("crank", true));
        assertFalse(ApplicationContext.getInstance().spUtil.getBooleanVal("incoming", true));
        assertEquals(adsOn, AdHelper.isAdEnabled(ads));
    }

    @Test
    public void feedbackChecksItsFieldsAndPostsToTheServer() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.bt_tel_save).performClick();
        assertEquals(feedback.getString(R.string.content_cannot_be_null), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_info)).setText("号码信息有误");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("12345");
        feedback.findViewById(R.id.bt_tel_save).performClick();
        assertEquals(feedback.getString(R.string.content_cannot_available), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800138000");
        feedback.findViewById(R.id.bt_tel_save).performClick();
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }
}
