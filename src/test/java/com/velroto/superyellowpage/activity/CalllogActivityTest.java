package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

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

    /** The phone's call log. */
    public static class DeviceCallLog extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date TEXT, duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("calls", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("calls", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("calls", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void listsTheNumbersCallsAndDeletesOne() throws Exception {
        DeviceCallLog calls = Robolectric.buildContentProvider(DeviceCallLog.class).create(CallLog.AUTHORITY).get();
        calls.insert(CallLog.Calls.CONTENT_URI, call("95502", CallLog.Calls.INCOMING_TYPE, "1700000000000", 125));
        calls.insert(CallLog.Calls.CONTENT_URI, call("95502", CallLog.Calls.OUTGOING_TYPE, "1700000100000", 45));
        calls.insert(CallLog.Calls.CONTENT_URI, call("95501", CallLog.Calls.MISSED_TYPE, "1700000200000", 0));

        final CalllogActivity activity = Robolectric.buildActivity(CalllogActivity.class,
                new android.content.Intent().putExtra("number", "95502")).setup().get();
        final ListView list = (ListView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_fm_detail_calllog_list"));
        ScreensTestSupport.waitUntil("the calls", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ScreensTestSupport.waitUntil("the deleted call", () -> list.getAdapter().getCount() == 1);
        assertEquals("2分5秒", ((com.velroto.superyellowpage.modelbean.CallLogBean) list.getAdapter().getItem(0)).getDuration());
    }

    private static ContentValues call(String number, int type, String date, int duration) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", duration);
        return values;
    }
}
