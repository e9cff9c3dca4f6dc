package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Balance by SMS: after the confirmation, "YE" goes to the carrier's service number. */
@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void asksTheCarrierForTheBalance() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator("46001");
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_bt_confirm")).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("10010", sent.getDestinationAddress());
        assertEquals("YE", sent.getText());
    }
}
