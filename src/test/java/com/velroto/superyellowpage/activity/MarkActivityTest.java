package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.YellowPageApiImpl;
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

import java.util.List;

/** Tagging a number: a preset tag from the tag screen, or a tag of one's own from the custom screen its last cell opens. */
@RunWith(RobolectricTestRunner.class)
public class MarkActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void tagsTheNumberWithAPresetOrOwnTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecognitionTelephone rt = new RecognitionTelephone();
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("13912340009");
        rt.setTel(tel);
        ((YellowPageApiImpl) VelrotoApiFactory.createYellowPageApi(app)).startTagActivity(rt);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MarkActivity.class.getName(), open.getComponent().getClassName());

        final MarkActivity mark = Robolectric.buildActivity(MarkActivity.class, open).setup().get();
        final GridView tags = (GridView) mark.findViewById(VelrotoResourceMap.getViewId(mark, "velroto_superyellowpage_lv_sign"));
        ScreensTestSupport.waitUntil("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getCount() > 1);
        tags.performItemClick(null, 0, 0);
        ScreensTestSupport.waitUntil("the tag to be sent", mark::isFinishing);
        assertTagged(app);

        // the last cell: a tag of one's own
        final MarkActivity again = Robolectric.buildActivity(MarkActivity.class, open).setup().get();
        final GridView tags2 = (GridView) again.findViewById(VelrotoResourceMap.getViewId(again, "velroto_superyellowpage_lv_sign"));
        ScreensTestSupport.waitUntil("the tags", () -> tags2.getAdapter() != null && tags2.getAdapter().getCount() > 1);
        tags2.performItemClick(null, tags2.getAdapter().getCount() - 1, 0);
        Intent custom = shadowOf(again).getNextStartedActivity();
        assertEquals(CustomTagActivity.class.getName(), custom.getComponent().getClassName());
        final CustomTagActivity own = Robolectric.buildActivity(CustomTagActivity.class, custom).setup().get();
        ((EditText) own.findViewById(VelrotoResourceMap.getViewId(own, "velroto_superyellowpage_et_info"))).setText("装修推销");
        own.findViewById(VelrotoResourceMap.getViewId(own, "velroto_superyellowpage_bt_confirm")).performClick();
        ScreensTestSupport.waitUntil("the own tag to be sent", own::isFinishing);
        assertTagged(app);
    }

    static void assertTagged(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(sent.size() > 0);
        assertEquals("action.tag.success", sent.get(sent.size() - 1).getAction());
        sent.clear();
    }
}
