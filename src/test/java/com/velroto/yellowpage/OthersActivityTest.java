package com.velroto.yellowpage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** The free-text correction of a shop is posted to the server and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class OthersActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void postsTheCorrection() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersActivity.class).putExtra("shopId", "10003");
        OthersActivity others = Robolectric.buildActivity(OthersActivity.class, intent).setup().get();
        ((EditText) others.findViewById(R.id.moreinfo_input)).setText("营业时间有变");
        others.findViewById(R.id.summit_others).performClick();
        DirectoryTestSupport.waitUntil("the correction answer", others::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }
}
