package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing out, after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void signsOutAfterConfirming() throws Exception {
        TestSdk.signIn("13800001234");
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent().putExtra("userTelKey", "13800001234")).setup().get();
        activity.findViewById(VelrotoResourceMap.getViewId(activity, "cancel_account")).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(LogicBizFactory.init().createAuthenticationManager().checkAuth(activity));
    }
}
