package com.velroto.yellowpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.yellowpage.DialLogActivity;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.FakeCallLogProvider;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.ShopDetailActivity;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.CallLogBean;
import com.velroto.yellowpage.entity.Sign;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.YellowPageServer;

/** A call's details: its calls with the number, and tagging the number, kept and flagged at the server, its icon shown. */
@RunWith(RobolectricTestRunner.class)
public class DialDetailFragmentTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void showsTheCallsAndFlagsTheNumber() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("13700000009", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
        DialLogActivity dialLog = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        // a tab of the older tab host, whose transitions the screen asks for
        shadowOf(dialLog).setParent(Robolectric.buildActivity(Activity.class).setup().get());
        CallLogBean call = new CallLogBean();
        call.setNumber("13700000009");
        dialLog.onDialItemClick(3, call);
        dialLog.getFragmentManager().executePendingTransactions();
        final DialDetailFragment detail = (DialDetailFragment) dialLog.getFragmentManager()
                .findFragmentById(R.id.content_fragment_layout);
        assertEquals("13700000009", ((TextView) detail.getView().findViewById(R.id.number)).getText().toString());
        final ListView calls = (ListView) detail.getView().findViewById(R.id.list);
        DirectoryTestSupport.waitUntil("the calls", () -> calls.getAdapter() != null && calls.getAdapter().getCount() == 1
                && !detail.flagTypes.isEmpty());
        assertTrue(((TextView) calls.getAdapter().getView(0, null, calls).findViewById(android.R.id.text1))
                .getText().toString().endsWith("呼入"));

        detail.getView().findViewById(R.id.layout3).performClick();
        MyGridView tags = (MyGridView) detail.popupWindow.getContentView().findViewById(R.id.gridview);
        String tag = ((Sign) tags.getAdapter().getItem(1)).getName();
        tags.performItemClick(null, 1, 1);
        assertEquals(tag, ((MyApplication) dialLog.getApplication()).markStore.getSign("13700000009").getName());
        assertEquals(tag, detail.markView.getText().toString());
        DirectoryTestSupport.waitUntil("the flag", () -> ("1人标记为" + tag).equals(detail.descView.getText().toString()));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        detail.getView().findViewById(R.id.layout4).performClick();
        assertEquals("smsto:13700000009", app.getNextStartedActivity().getDataString());
        detail.getView().findViewById(R.id.insert_layout).performClick();
        assertEquals("13700000009", app.getNextStartedActivity().getStringExtra("phone"));
        detail.getView().findViewById(R.id.layout2).performClick();
        Intent shop = app.getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("13700000009", shop.getStringExtra("dialnum"));

        // the tagged number's details show its tag's icon
        dialLog.onDialItemClick(4, call);
        dialLog.getFragmentManager().executePendingTransactions();
        DialDetailFragment marked = (DialDetailFragment) dialLog.getFragmentManager()
                .findFragmentById(R.id.content_fragment_layout);
        String icon = ((Sign) tags.getAdapter().getItem(1)).getMarkicon();
        assertEquals(dialLog.getResources().getIdentifier(icon, "drawable", dialLog.getPackageName()),
                shadowOf(((ImageView) marked.getView().findViewById(R.id.photo)).getDrawable()).getCreatedFromResId());
    }
}
