package com.velroto.supersms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SMS provider of a test: the rows the test adds, answered for content://sms/ with the
 * "thread_id=?" selection and "date" order the loaders use.
 */
public class FakeSmsProvider extends ContentProvider {

    private static final List<Object[]> ROWS = new ArrayList<Object[]>();
    private static final String[] COLUMNS = {"_id", "address", "person", "body", "date", "type", "thread_id", "read"};

    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
    }

    /** type 1 is received, 2 sent */
    public static void add(String address, String body, long date, int type, String threadId) {
        ROWS.add(new Object[]{String.valueOf(ROWS.size() + 1), address, null, body, String.valueOf(date),
                String.valueOf(type), threadId, "1"});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<Object[]>();
        for (Object[] row : ROWS) {
            if (selection == null || !selection.contains("thread_id") || row[6].equals(selectionArgs[0])) {
                rows.add(row);
            }
        }
        final boolean desc = sortOrder != null && sortOrder.toLowerCase().contains("desc");
        Collections.sort(rows, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                int c = Long.valueOf((String) a[4]).compareTo(Long.valueOf((String) b[4]));
                return desc ? -c : c;
            }
        });
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (COLUMNS[j].equals(columns[i])) {
                        values[i] = row[j];
                    }
                }
            }
            cursor.addRow(values);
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
