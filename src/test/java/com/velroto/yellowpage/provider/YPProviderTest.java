package com.velroto.yellowpage.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import com.velroto.superyellowpage.TestSdk;

/** YPProvider serves the config.db tables through its content URIs. */
@RunWith(RobolectricTestRunner.class)
public class YPProviderTest {
    private ContentResolver resolver;

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(YPProvider.class).create("com.velroto.yellowpage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private String queryOne(Uri uri, String column, String where, String arg) {
        Cursor c = resolver.query(uri, new String[]{column}, where, new String[]{arg}, null);
        assertNotNull(uri.toString(), c);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void insertsQueriesUpdatesAndDeletesOnEachTable() {
        // table, a key column, a value column
        String[][] tables = {
                {"mark", "number", "marktag"},
                {"download", "name", "ver"},
                {"usagedata", "EventID", "Data"},
                {"recognize", "number", "shopname"},
                {"sign", "id", "marktag"},
                {"history", "telNum", "shopName"},
                {"custom", "pNumber", "title"},
                {"telephone", "pNumber", "teldesc"},
        };
        for (String[] t : tables) {
            Uri collection = Uri.withAppendedPath(YPProvider.CONTENT_URI, t[0]);
            Uri item = Uri.withAppendedPath(collection, "0");
            ContentValues values = new ContentValues();
            values.put(t[1], "10086");
            values.put(t[2], "first");
            resolver.insert(item, values);
            assertEquals(t[0], "first", queryOne(collection, t[2], t[1] + "=?", "10086"));

            if (!t[0].equals("mark")) {
                ContentValues changed = new ContentValues();
                changed.put(t[2], "second");
                assertEquals(t[0], 1, resolver.update(item, changed, t[1] + "=?", new String[]{"10086"}));
                assertEquals(t[0], "second", queryOne(collection, t[2], t[1] + "=?", "10086"));
            }

            if (!t[0].equals("custom") && !t[0].equals("telephone")) {
                assertEquals(t[0], 1, resolver.delete(item, t[1] + "=?", new String[]{"10086"}));
                assertEquals(t[0], null, queryOne(collection, t[2], t[1] + "=?", "10086"));
            }
        }
    }

    @Test
    public void anUpgradeFrom431MakesTheDroppedTablesAgain() {
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("config.db", 0, null);
        old.execSQL("CREATE TABLE mark(number VARCHAR(20),marktag VARCHAR(40),telloc VARCHAR(40))");
        old.setVersion(431);
        old.close();
        ContentValues values = new ContentValues();
        values.put("number", "10086");
        values.put("marktag", "first");
        resolver.insert(Uri.withAppendedPath(YPProvider.CONTENT_URI, "mark/0"), values);
        assertEquals("first", queryOne(Uri.withAppendedPath(YPProvider.CONTENT_URI, "mark"), "marktag", "number=?", "10086"));
    }

    @Test
    public void bulkInsertAndUpdateNotifyTheirOwnTable() {
        ContentValues row = new ContentValues();
        row.put("pNumber", "10010");
        row.put("title", "menu");
        assertEquals(1, resolver.bulkInsert(Uri.withAppendedPath(YPProvider.CUSTOM_URI, "0"), new ContentValues[]{row}));
        ContentValues changed = new ContentValues();
        changed.put("teldesc", "desk");
        resolver.update(Uri.withAppendedPath(YPProvider.TELEPHONE_URI, "1"), changed, null, null);

        boolean custom = false;
        boolean telephone = false;
        for (ShadowContentResolver.NotifiedUri n : shadowOf(resolver).getNotifiedUris()) {
            custom |= n.uri.equals(YPProvider.CUSTOM_URI);
            telephone |= n.uri.toString().startsWith(YPProvider.TELEPHONE_URI.toString());
            assertTrue(n.uri.toString(), !n.uri.toString().startsWith(YPProvider.RECOGNIZE_URI.toString())
                    && !n.uri.toString().startsWith(YPProvider.HISTORY_URI.toString()));
        }
        assertTrue(custom && telephone);
    }
}
