package com.velroto.superyellowpage.activity;

import android.content.Intent;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older tag screen, opened by its Intent with the number: a tap on a tag sends it. */
@RunWith(RobolectricTestRunner.class)
public class TagNumberActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void tagsTheNumber() throws Exception {
        RecognitionTelephone rt = new RecognitionTelephone();
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("13912340010");
        rt.setTel(tel);
        final TagNumberActivity activity = Robolectric.buildActivity(TagNumberActivity.class,
                new Intent().putExtra("rt", rt)).setup().get();
        final GridView tags = (GridView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_lv_sign"));
        ScreensTestSupport.waitUntil("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getCount() > 1);
        tags.performItemClick(null, 1, 1);
        ScreensTestSupport.waitUntil("the tag to be sent", activity::isFinishing);
        MarkActivityTest.assertTagged(RuntimeEnvironment.getApplication());
    }
}
