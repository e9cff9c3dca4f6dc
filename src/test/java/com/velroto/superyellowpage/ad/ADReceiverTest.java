package com.velroto.superyellowpage.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ADReceiverTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void adsAreFetchedForANumberAndShownAfterACallToACarrierLine() throws Exception {
        TestSdk.configure();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, VelrotoApiFactory.createRecognitionTagApi(app)
                .getAdvertisementInfo("95502", null, null, null, 39.9, 116.4, null, null).size());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Intent hangUp = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        hangUp.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "10086");
        AdHelper.setAdEnabled(app, false);
        new ADReceiver().onReceive(app, hangUp);
        Thread.sleep(800);
        assertNull(shadowOf(app).getNextStartedActivity());

        AdHelper.setAdEnabled(app, true);
        assertTrue(AdHelper.isAdEnabled(app));
        new ADReceiver().onReceive(app, hangUp);
        Intent ad = null;
        long deadline = System.currentTimeMillis() + 5000;
        while (ad == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ad = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ADActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("10086", ad.getStringExtra("number"));
    }
}
