package com.velroto.yellowpage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's call log for tests: calls added here answer CallLog.Calls queries, whatever their columns.
 * Under the contacts authority it is an empty phone book.
 */
public class FakeCallLogProvider extends ContentProvider {
    public static final List<Object[]> CALLS = new ArrayList<Object[]>();

    /** A call: number, CallLog.Calls type and time. */
    public static void call(String number, int type, long date) {
        CALLS.add(new Object[] { CALLS.size() + 1, type, null, number, String.valueOf(date), 30 });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (!CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // the phone book, empty
            return new MatrixCursor(projection != null ? projection : new String[] { Phone.NUMBER, Phone.DISPLAY_NAME,
                    Phone.CONTACT_ID, Phone.LOOKUP_KEY });
        }
        String[] all = { CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                CallLog.Calls.DATE, CallLog.Calls.DURATION };
        String[] columns = projection == null ? all : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        String filter = uri.getPathSegments().size() > 2 ? uri.getLastPathSegment() : null;
        for (Object[] call : CALLS) {
            if (filter != null && !filter.equals(call[3])) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int k = 0; k < all.length; k++) {
                    if (all[k].equals(columns[i])) {
                        row[i] = call[k];
                    }
                }
            }
            cursor.addRow(row);
        }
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
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
