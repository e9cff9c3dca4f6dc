package com.velroto.yellowpage.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.velroto.superyellowpage.TestSdk;

/** The offline package is copied out of the assets, unpacked and removed; the handler hears 10. */
@RunWith(RobolectricTestRunner.class)
public class FileJobTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void unpacksTheAssetPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> whats = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        String dir = activity.getFilesDir().getAbsolutePath() + "/offline/";

        new FileJob(activity, handler, dir, "0_YOUR_1.zip").run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, whats.size());
        assertEquals(10, (int) whats.get(0));
        assertTrue(new File(dir + "city.json").length() > 0);
        assertTrue(new File(dir + "logo").isDirectory());
        assertFalse(new File(dir + "0_YOUR_1.zip").exists());
    }
}
