package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.fragment.DialGuideFragment;
import com.velroto.yellowpage.fragment.DialListFragment;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.YellowPageServer;

/** The recognize tab: the guide first; once it read the numbers they are looked up and the call list follows. */
@RunWith(RobolectricTestRunner.class)
public class DialLogActivityTest {

    @Test
    public void guideThenResolvedNumbersThenTheList() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        final DialLogActivity dialLog = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        assertTrue(dialLog.getFragmentManager().findFragmentById(R.id.content_fragment_layout) instanceof DialGuideFragment);

        dialLog.onTelsResolved(Arrays.asList("010-6555-0101"));
        assertTrue(CommonUtil.getSharedPreferences(dialLog).getBoolean("isRecGuide", false));
        DirectoryTestSupport.waitUntil("the call list", () -> dialLog.getFragmentManager()
                .findFragmentById(R.id.content_fragment_layout) instanceof DialListFragment);
        assertEquals("京味烤鸭店", ApplicationContext.getInstance().recognizeStore.get("01065550101").getName());

        DialLogActivity again = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        assertTrue(again.getFragmentManager().findFragmentById(R.id.content_fragment_layout) instanceof DialListFragment);
    }
}
