package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;

import android.provider.CallLog;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yellowpage.FakeCallLogProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The calls with one number; a long press deletes a call from the phone's call log. */
@RunWith(RobolectricTestRunner.class)
public class CalllogActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsTheNumbersCallsAndDeletesOne() throws Exception {
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("95502", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        FakeCallLogProvider.call("95502", CallLog.Calls.OUTGOING_TYPE, 1700000100000L);
        FakeCallLogProvider.call("95501", CallLog.Calls.MISSED_TYPE, 1700000200000L);

        final CalllogActivity activity = Robolectric.buildActivity(CalllogActivity.class,
                new android.content.Intent().putExtra("number", "95502")).setup().get();
        final ListView list = (ListView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_fm_detail_calllog_list"));
        ScreensTestSupport.waitUntil("the calls", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ScreensTestSupport.waitUntil("the deleted call", () -> list.getAdapter().getCount() == 1);
        assertEquals("1700000000000", ((com.velroto.superyellowpage.modelbean.CallLogBean) list.getAdapter().getItem(0)).getTime());
    }
}
