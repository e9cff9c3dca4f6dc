package com.velroto.yellowpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.velroto.superyellowpage.service.LocalCacheService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's call log for tests: calls added here answer CallLog.Calls queries (selection, order, the filter URI)
 * and deletes as a device's call log does; columns it does not keep read as null.
 * Under the contacts authority it is an empty phone book.
 */
public class FakeCallLogProvider extends ContentProvider {
    public static final List<Object[]> CALLS = new ArrayList<Object[]>();
    private static final String[] ALL = { CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION };

    /** A call: number, CallLog.Calls type and time. */
    public static void call(String number, int type, long date) {
        CALLS.add(new Object[] { CALLS.size() + 1, type, null, number, date, 30 });
    }

    /** Serves the calls and the empty phone book, and binds the call log cache service that reads them. */
    public static void serveWithCache(Application app) {
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(FakeCallLogProvider.class, ContactsContract.AUTHORITY);
        LocalCacheService cache = Robolectric.buildService(LocalCacheService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalCacheService.class),
                cache.onBind(new Intent()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The calls as a table, for one query or delete. */
    private static SQLiteDatabase calls() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, name TEXT, number TEXT, date INTEGER,"
                + " duration INTEGER)");
        for (Object[] call : CALLS) {
            db.execSQL("INSERT INTO calls VALUES (?, ?, ?, ?, ?, ?)", call);
        }
        return db;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (!CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // the phone book, empty
            return new MatrixCursor(projection != null ? projection : new String[] { Phone.NUMBER, Phone.DISPLAY_NAME,
                    Phone.CONTACT_ID, Phone.LOOKUP_KEY });
        }
        String[] names = projection == null ? ALL : projection;
        String[] columns = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            columns[i] = Arrays.asList(ALL).contains(names[i]) ? names[i] : "NULL AS " + names[i];
        }
        if (uri.getPathSegments().size() > 2) {
            // calls/filter/<number>
            selection = (selection == null ? "" : "(" + selection + ") AND ") + "number = '"
                    + uri.getLastPathSegment().replace("'", "''") + "'";
        }
        SQLiteDatabase db = calls();
        Cursor rows = db.query("calls", columns, selection, args, null, null, sort == null ? "date DESC" : sort);
        MatrixCursor cursor = new MatrixCursor(names);
        while (rows.moveToNext()) {
            Object[] row = new Object[names.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
            }
            cursor.addRow(row);
        }
        rows.close();
        db.close();
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        SQLiteDatabase db = calls();
        int deleted = db.delete("calls", selection, args);
        CALLS.clear();
        Cursor rows = db.query("calls", ALL, null, null, null, null, "_id");
        while (rows.moveToNext()) {
            CALLS.add(new Object[] { rows.getLong(0), rows.getInt(1), rows.getString(2), rows.getString(3),
                    rows.getLong(4), rows.getInt(5) });
        }
        rows.close();
        db.close();
        if (deleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
