package com.velroto.yellowpage.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.yellowpage.DialLogActivity;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchGuideRetryTest {
    @Test
    public void retry() throws Exception {
        DirectoryTestSupport.device(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "A-1");
        DialLogActivity dialLog = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        Button b = (Button) dialLog.findViewById(R.id.bt_dail_recoginize);
        b.performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            System.out.println("DBG " + i + " text=" + b.getText() + " clickable=" + b.isClickable() + " " + b.getText().getClass());
            if ("点击识别".equals(b.getText())) { System.out.println("DBG click"); b.performClick(); }
        }
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "");
    }
}
