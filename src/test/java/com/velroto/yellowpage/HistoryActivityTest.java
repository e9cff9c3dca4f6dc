package com.velroto.yellowpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.provider.YPProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing history: one row per shop with its numbers, opens the shop, and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static void visit(String shopId, String name, String tel, String desc, long time) {
        ContentValues values = new ContentValues();
        values.put(DatabaseStruct.HISTORY.SHOPID, shopId);
        values.put(DatabaseStruct.HISTORY.SHOPNAME, name);
        values.put(DatabaseStruct.HISTORY.TELNUM, tel);
        values.put(DatabaseStruct.HISTORY.TELDESC, desc);
        values.put(DatabaseStruct.HISTORY.DATETIME, time);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ContentUris.withAppendedId(YPProvider.HISTORY_URI, 0), values);
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void listsOpensAndClearsTheHistory() throws Exception {
        visit("10003", "京味烤鸭店", "01065550101", "订座", 3);
        visit("10002", "迅达快递", "95311", "客服", 2);
        visit("10003", "京味烤鸭店", "01065550102", "外卖", 1);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.mListView);
        DirectoryTestSupport.waitUntil("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(history).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("10003", shop.getStringExtra("shopId"));
        assertArrayEquals(new String[] { "01065550101", "01065550102" }, shop.getStringArrayExtra("telNum"));

        history.findViewById(R.id.bt_edit).performClick();
        history.popupWindow.getContentView().findViewById(R.id.bt_dial).performClick();
        DirectoryTestSupport.waitUntil("the cleared history", () -> list.getAdapter().getCount() == 0);
        Cursor left = history.getContentResolver().query(YPProvider.HISTORY_URI, null, null, null, null);
        assertEquals(0, left.getCount());
        left.close();
    }
}
