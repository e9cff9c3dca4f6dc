package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** The older about screen: the version, and the check for a newer one at the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void showsTheVersionAndFindsTheNewerOne() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V5.0.7", ((TextView) about.findViewById(R.id.versiontext)).getText().toString());
        about.findViewById(R.id.checkversbtn).performClick();
        DirectoryTestSupport.waitUntil("the update check", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发现新版本 V5.0.8", ShadowToast.getTextOfLatestToast());
    }
}
