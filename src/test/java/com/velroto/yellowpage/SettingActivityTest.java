package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.service.TelCheckService;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.view.Switch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.YellowPageServer;

/**
 * The older settings: the caller-ID switch starts and stops its service, the badge shows the
 * offline packages to update, and the update check offers the newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void switchesTheServiceAndOffersTheUpdate() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        CommonUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("updateNumber", 2).commit();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2", ((TextView) setting.findViewById(R.id.setting_update_count)).getText().toString());

        // leaves out the services the app starts on launch
        shadowOf(setting).clearStartedServices();
        setting.findViewById(R.id.rl_switch).performClick();
        assertTrue(((Switch) setting.findViewById(R.id.telcheck_switch)).isChecked());
        Intent started = shadowOf(setting).getNextStartedService();
        assertEquals(TelCheckService.class.getName(), started.getComponent().getClassName());
        setting.findViewById(R.id.rl_switch).performClick();
        assertEquals(TelCheckService.class.getName(), shadowOf(setting).getNextStoppedService().getComponent().getClassName());

        setting.findViewById(R.id.rl_update).performClick();
        DirectoryTestSupport.waitUntil("the update popup", () -> setting.popupWindow != null && setting.popupWindow.isShowing());
        assertEquals("Sample update: new city data.",
                ((TextView) setting.popupWindow.getContentView().findViewById(R.id.update_message)).getText().toString());
    }
}
