package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Timer;

/** Sign-in: the number asks the server for a code, the code activates the account, and the app is told. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private AuthenticationActivity activity;

    /** The code's countdown ticks on after the screen closes; it is stopped here. */
    @After
    public void tearDown() {
        Timer countdown = activity == null ? null : ReflectionHelpers.<Timer>getField(activity, "countdownTimer");
        if (countdown != null) {
            countdown.cancel();
        }
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void registersAndActivatesAgainstTheServer() throws Exception {
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertFalse(LogicBizFactory.init().createAuthenticationManager().checkAuth(activity));
        ((EditText) view(activity, "velroto_superyellowpage_et_telnum")).setText("13800001234");
        view(activity, "velroto_superyellowpage_ll_authentication_sendCode").performClick();
        ScreensTestSupport.waitUntil("the code to be sent",
                () -> !view(activity, "velroto_superyellowpage_ll_authentication_sendCode").isClickable()
                        && ((android.widget.TextView) view(activity, "velroto_superyellowpage_tv_authentication_sendCode"))
                                .getText().toString().contains("秒后重新发送"));

        // the server stand-in's code is the number's last six digits
        ((EditText) view(activity, "velroto_superyellowpage_et_code")).setText("001234");
        ((CheckBox) view(activity, "readCheckBox")).setChecked(true);
        view(activity, "velroto_superyellowpage_bt_auth").performClick();
        ScreensTestSupport.waitUntil("the sign-in", activity::isFinishing);

        assertTrue(LogicBizFactory.init().createAuthenticationManager().checkAuth(activity));
        assertEquals("13800001234", LogicBizFactory.init().createSharedPreferencesUtility(activity)
                .getString("login_phone_number", ""));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent told = sent.get(sent.size() - 1);
        assertEquals("authen_account_action", told.getAction());
        assertEquals(8196, told.getFlags());
    }

    @Test
    public void aSignInClosesTheScreenWithoutHoldingTheMainThread() throws Exception {
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        long start = System.currentTimeMillis();
        activity.update(Constant.AUTHENTICATION_ACCOUNT_SUCCESS, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    private static android.view.View view(AuthenticationActivity activity, String id) {
        return activity.findViewById(VelrotoResourceMap.getViewId(activity, id));
    }
}
