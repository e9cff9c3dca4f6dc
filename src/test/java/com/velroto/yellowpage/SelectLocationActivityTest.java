package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.geocoder.a;
import com.velroto.superyellowpage.TestSdk;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.YellowPageServer;

/** The map screen: choosing a shop's place returns address, lat and lng; a moved place is sent as a correction. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    private static Intent start(int type) {
        return new Intent().putExtra("location", "39.899,116.397").putExtra("type", type)
                .putExtra("address", "前门大街1号").putExtra("shopId", "10003");
    }

    @Test
    public void returnsTheChosenPlace() throws Exception {
        DirectoryTestSupport.device(true);
        a.setPlace(new GeoPoint(39899000, 116397000), "北京市东城区前门大街1号");
        final SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class, start(3)).setup().get();
        final TextView address = (TextView) activity.findViewById(R.id.tv_address);
        DirectoryTestSupport.waitUntil("the address", () -> "北京市东城区前门大街1号".equals(address.getText().toString()));

        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(25, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市东城区前门大街1号", result.getStringExtra("address"));
        assertEquals(39.899, result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.397, result.getDoubleExtra("lng", 0), 1e-6);
    }

    @Test
    public void sendsAMovedPlaceAsACorrection() throws Exception {
        DirectoryTestSupport.device(true);
        final SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class, start(2)).setup().get();
        View map = activity.findViewById(R.id.map_view);
        View mark = activity.findViewById(R.id.center_point);
        mark.draw(new Canvas(Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888)));
        // a tap leaves the place under the centre mark
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(39.899, activity.lat, 1e-5);
        assertEquals(116.397, activity.lng, 1e-5);
        // a drag moves it
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 60, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 60, 0));
        assertNotEquals(39.899, activity.lat, 1e-5);

        activity.findViewById(R.id.btn_next).performClick();
        DirectoryTestSupport.waitUntil("the answer", () -> activity.isFinishing());
        assertEquals("您的更改已经提交成功", ShadowToast.getTextOfLatestToast());
    }
}
