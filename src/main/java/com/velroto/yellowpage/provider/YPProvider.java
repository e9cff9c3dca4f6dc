/*
 * Exposes the yellow-page SQLite database, reached through ConfigDatabaseHelper, as an Android
 * content provider over eight tables: mark, download, usagedata, recognize, sign, history, custom
 * and telephone. Each operation turns the incoming URI into an integer code with the one static
 * UriMatcher. It then picks the table for that code, runs the matching SQLiteDatabase call with
 * the caller's selection, and, for writes, notifies observers through the ContentResolver. The
 * only instance state is dbHelper, set in onCreate, so onCreate has to run before any query or
 * write. Reads accept only bare table URIs, while insert and update act on a URI that ends in a
 * numeric segment.
 */
package com.velroto.yellowpage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.velroto.yellowpage.database.ConfigDatabaseHelper;
import com.velroto.yellowpage.util.DebugLog;

public class YPProvider extends ContentProvider {

    private static final String TAG = YPProvider.class.getSimpleName();

    /**
     * Root authority URI; it is never registered with the matcher, so any operation given this
     * exact URI falls into the default branch of every switch.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.velroto.yellowpage.provider");
    //号码标记
    public static final Uri MARK_URI = Uri.parse("content://com.velroto.yellowpage.provider/mark");
    //下载数据
    public static final Uri DOWNLOAD_URI = Uri.parse("content://com.velroto.yellowpage.provider/download");
    //调用数据
    public static final Uri USAGE_DATA_URI = Uri.parse("content://com.velroto.yellowpage.provider/usagedata");
    //历史记录
    public static final Uri HISTORY_URI = Uri.parse("content://com.velroto.yellowpage.provider/history");
    //签到数据
    public static final Uri SIGN_URI = Uri.parse("content://com.velroto.yellowpage.provider/sign");
    //识别数据
    public static final Uri RECOGNIZE_URI = Uri.parse("content://com.velroto.yellowpage.provider/recognize");
    //自定义黄页
    public static final Uri CUSTOM_URI = Uri.parse("content://com.velroto.yellowpage.provider/custom");
    //电话数据
    public static final Uri TELEPHONE_URI = Uri.parse("content://com.velroto.yellowpage.provider/telephone");


    /**
     * Shared by all instances and filled once in the static block below; a URI that matches no
     * pattern yields NO_MATCH (-1), which every switch sends to its default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        // Each table gets a pair of codes, a bare path for the whole table and the next number for
        // the path plus an id, e.g. "mark" is 1 and "mark/#" is 2.
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "mark", 1);
        // "#" matches only a numeric segment, so "mark/12" gives code 2 while "mark/abc" gives
        // NO_MATCH.
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "mark/#", 2);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "download", 21);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "download/#", 22);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "usagedata", 30);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "usagedata/#", 31);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "recognize", 50);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "recognize/#", 51);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "sign", 60);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "sign/#", 61);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "history", 80);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "history/#", 81);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "custom", 90);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "custom/#", 91);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "telephone", 100);
        URI_MATCHER.addURI("com.velroto.yellowpage.provider", "telephone/#", 101);
    }

    /**
     * Assigned in onCreate and reused by every call; each operation asks it for a readable or
     * writable database rather than keeping one open here.
     */
    private ConfigDatabaseHelper dbHelper;

    /**
     * Only builds the helper; the database itself is opened lazily by the first
     * getReadableDatabase or getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new ConfigDatabaseHelper(getContext());
        return false;
    }

    /**
     * Returns a cursor over the chosen table, with the caller's projection, selection, arguments
     * and sort order passed straight through; no notification URI is set on the cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DebugLog.i(TAG, "query uri=" + uri);
        Cursor c = null;

        // Fetched before the URI is checked, so an unknown URI still opens the database.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Only the bare table codes are handled, e.g. "history" gives 80 and is queried, but
        // "history/5" gives 81, has no case, and ends in the default branch.
        switch (URI_MATCHER.match(uri)) {

            case 1:
                // Grouping and having are always null, so callers can filter and sort but cannot
                // aggregate through this provider.
                c = db.query("mark", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 21:
                c = db.query("download", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 30:
                c = db.query("usagedata", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 50:
                c = db.query("recognize", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 60:
                c = db.query("sign", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 80:
                c = db.query("history", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 90:
                c = db.query("custom", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 100:
                c = db.query("telephone", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // Unknown or id-suffixed URIs are logged and answered with a null cursor, not an
            // exception.
            default:
                DebugLog.e(TAG, "Invalid query Uri " + uri);
                return null;
        }

        return c;
    }

    /**
     * Inserts one row and returns the new row's URI, or null when the URI is not handled or SQLite
     * reports failure.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        DebugLog.i(TAG, "insert uri=" + uri);
        // Starts at 0 and is overwritten by every handled branch before it is read.
        long rowId = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnvUri = null;
        switch (URI_MATCHER.match(uri)) {
            // Insert uses the id-suffixed code, so a caller must pass e.g. "mark/0"; the number in
            // the URI only selects the table, and the new row gets whatever id SQLite assigns.
            case 2:
                rowId = db.insert("mark", null, values);
                // SQLiteDatabase.insert reports failure with -1 instead of throwing, so this check
                // is what turns a failed insert into a null result.
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into mark database");
                    return null;
                }

                // Builds the result from the table's public URI and the new row id, e.g. rowId 7
                // becomes ".../mark/7", whatever number the caller's URI held.
                returnvUri = ContentUris.withAppendedId(MARK_URI, rowId);
                // Observers registered on MARK_URI with descendants, or on this exact row URI, are
                // told about the new row.
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 22:
                rowId = db.insert("download", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into downloads database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(DOWNLOAD_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 31:
                rowId = db.insert("usagedata", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into usagedata database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(USAGE_DATA_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 51:
                rowId = db.insert("recognize", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into recognize database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(RECOGNIZE_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 61:
                rowId = db.insert("sign", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into sign database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(SIGN_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 81:
                rowId = db.insert("history", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into sign database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(HISTORY_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 91:
                rowId = db.insert("custom", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into sign database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(CUSTOM_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            case 101:
                rowId = db.insert("telephone", null, values);
                if (rowId == -1) {
                    DebugLog.d(TAG, "couldn't insert into sign database");
                    return null;
                }

                returnvUri = ContentUris.withAppendedId(TELEPHONE_URI, rowId);
                getContext().getContentResolver().notifyChange(returnvUri, null);
                return returnvUri;
            // No rows are written for an unmatched URI; the method then falls through to the null
            // return below.
            default:
                DebugLog.e(TAG, "Invalid insert Uri " + uri);
                break;
        }

        return null;
    }

    /**
     * Inserts every value set in one transaction, so either all rows are committed or, on the
     * first failure, none are.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        DebugLog.e(TAG, "bulkInsert uri=" + uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The transaction is opened before the URI is matched, which is why every branch, the
        // default one included, has to end it.
        db.beginTransaction();

        switch (URI_MATCHER.match(uri)) {
            // Like insert, bulk insert uses the id-suffixed code, e.g. "usagedata/0" gives 31.
            case 31:
                try {
                    for (ContentValues value : values) {
                        // insertOrThrow already throws on a failed insert; the extra check also
                        // throws when the returned row id is 0 or less.
                        if (db.insertOrThrow("usagedata", null, value) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    // Marked successful only after the loop finishes, so an exception from any row
                    // leaves the transaction unmarked and endTransaction rolls it back.
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(USAGE_DATA_URI,
                            null);
                } finally {
                    // Runs on both the success and the exception path, so the transaction is
                    // always closed before the exception reaches the caller.
                    db.endTransaction();
                }
                // Reports the input length, not a count of rows written; an empty array commits
                // nothing, still notifies, and returns 0.
                return values.length;
            case 51:
                try {
                    for (ContentValues value : values) {
                        if (db.insertOrThrow("recognize", null, value) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(RECOGNIZE_URI,
                            null);
                } finally {
                    db.endTransaction();
                }
                return values.length;
            case 91:
                try {
                    for (ContentValues value : values) {
                        if (db.insertOrThrow("custom", null, value) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(CUSTOM_URI,
                            null);
                } finally {
                    db.endTransaction();
                }
                return values.length;
            case 101:
                try {
                    for (ContentValues value : values) {
                        if (db.insertOrThrow("telephone", null, value) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(TELEPHONE_URI,
                            null);
                } finally {
                    db.endTransaction();
                }
                return values.length;
            // Ending without setTransactionSuccessful rolls the empty transaction back; -1 tells
            // the caller the URI was not handled.
            default:
                DebugLog.e(TAG, "Invalid bulkInsert Uri " + uri);
                // close the transaction opened above
                db.endTransaction();
                return -1;
        }
    }

    /**
     * Deletes the rows matched by the caller's where clause and returns how many were removed, or
     * -1 for an unhandled URI.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        DebugLog.e(TAG, "delete uri=" + uri);
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            // The id in the URI only picks the table; it is not added to the where clause, so
            // "mark/5" with a null where deletes every row in mark.
            case 2:
                count = db.delete("mark", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                // The number appended to the notification URI is the deleted row count, e.g.
                // deleting 3 rows notifies ".../mark/3".
                Uri markUri = ContentUris.withAppendedId(MARK_URI, count);
                getContext().getContentResolver().notifyChange(markUri, null);
                break;
            case 22:
                count = db.delete("download", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                // resultUri is declared in this branch and reused by the later cases, which is
                // legal because all cases share one switch scope.
                Uri resultUri = ContentUris.withAppendedId(DOWNLOAD_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 31:
                count = db.delete("usagedata", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                resultUri = ContentUris.withAppendedId(USAGE_DATA_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 51:
                count = db.delete("recognize", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                resultUri = ContentUris.withAppendedId(RECOGNIZE_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 61:
                count = db.delete("sign", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                resultUri = ContentUris.withAppendedId(SIGN_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            // history is the only table that also accepts the bare path here, so "history" and
            // "history/9" both delete by the where clause alone.
            case 80:
            case 81:
                count = db.delete("history", where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't delete " + uri);
                    return -1;
                }
                resultUri = ContentUris.withAppendedId(HISTORY_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            // Unmatched URIs, and the custom and telephone codes, which have no delete case, end
            // here without touching the database.
            default:
                DebugLog.e(TAG, "Invalid delete Uri " + uri);
                count = -1;
                break;
        }
        return count;
    }

    /**
     * Updates the rows matched by the where clause with the given values and returns the number
     * changed, or -1 for an unhandled URI.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        DebugLog.e(TAG, "update uri=" + uri);
        int count;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            // As in delete, only the id-suffixed path is accepted, and its number is not used to
            // narrow the where clause.
            case 22:
                count = db.update("download", values, where, whereArgs);
                // This check only logs; the branch still goes on to notify and return the count.
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                // The row count again becomes the last path segment, e.g. updating 2 rows notifies
                // ".../download/2", and an update of 0 rows still notifies ".../download/0".
                Uri resultUri = ContentUris.withAppendedId(DOWNLOAD_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 31:
                count = db.update("usagedata", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(USAGE_DATA_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 51:
                count = db.update("recognize", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(RECOGNIZE_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 61:
                count = db.update("sign", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(SIGN_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 81:
                count = db.update("history", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(HISTORY_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 91:
                count = db.update("custom", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(CUSTOM_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            case 101:
                count = db.update("telephone", values, where, whereArgs);
                if (count == -1) {
                    DebugLog.d(TAG, "couldn't update " + uri);
                }
                resultUri = ContentUris.withAppendedId(TELEPHONE_URI, count);
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            // Covers unknown URIs and mark, which has no update case; nothing is written and no
            // notification is sent.
            default:
                DebugLog.e(TAG, "Invalid update Uri " + uri);
                count = -1;
                break;
        }
        return count;
    }

    /**
     * Returns a plain label, not a MIME type, for the two bare table paths, mark and download, and
     * null for every other URI.
     */
    @Override
    public String getType(Uri uri) {

        DebugLog.e(TAG, "getType Uri " + uri);
        String type = null;
        // Id-suffixed URIs such as "mark/4" give code 2, which is not listed, so they also get
        // null.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                type = "marks";
                break;
            case 21:
                type = "downloads";
                break;
            default:
                type = null;
                break;
        }
        return type;
    }
}
