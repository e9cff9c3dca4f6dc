/*
 * Reads SMS rows from the content provider URI given at construction into SmsInfo objects, either
 * one whole conversation or a recent sample cut to one message per address. getSmsInfo queries the
 * provider and builds the list, then passes the unthreaded case to filterSmsList. filterSmsList
 * drops duplicate addresses and sorts with MyComparator. Results pile up in the infos and
 * smsContent fields across calls on one instance. getFromAssets separately reads a bundled asset
 * into one string.
 */
package com.velroto.yellowpage.biz;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.yellowpage.util.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmsContent {
    /**
     * getSmsInfo appends to this list and never clears it, so a second call on the same instance
     * also returns the earlier rows.
     */
    private List<SmsInfo> infos = new ArrayList<>();
    /**
     * Address followed by body for every row read, joined with no separator between rows.
     */
    private StringBuilder smsContent = new StringBuilder();
    private Context context;
    private Uri uri;

    public SmsContent() {
    }

    public SmsContent(Context context, Uri uri) {
        infos = new ArrayList<>();
        this.context = context;
        this.uri = uri;
    }

    /**
     * With a non-empty thread_id, returns that thread's messages oldest first; otherwise returns
     * the 50 newest rows cut to one per address. Any exception is printed and null is returned,
     * and the cursor is closed in every case.
     */
    public List<SmsInfo> getSmsInfo(String thread_id) {
        Logger.i("client", "thread_id:" + thread_id);
        Logger.i("client", "List<SmsInfo> getSmsInfo(String thread_id)");
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = new String[]{
                    "_id", "address", "person",
                    "body", "date", "type",
                    "thread_id"
            };
            if (!TextUtils.isEmpty(thread_id)) {
                String where = " thread_id" + "=?";
                String[] selectionArgs = new String[]{thread_id};
                String sortOrder = "date asc";
                cursor = contentResolver.query(
                        uri, projection, where, selectionArgs, sortOrder
                );
            } else {
                // The LIMIT and OFFSET clauses are carried in the sort-order string because this
                // query call has no separate limit argument.
                String sortOrder = "date desc" + " Limit 50 Offset 0";
                cursor = contentResolver.query(
                        uri
                        , projection, null, null, sortOrder
                );
            }
            int nameColumn = cursor.getColumnIndex("person");
            int phoneNumberColumn = cursor.getColumnIndex("address");
            int smsbodyColumn = cursor.getColumnIndex("body");
            int dateColumn = cursor.getColumnIndex("date");
            int typeColumn = cursor.getColumnIndex("type");
            int thread_idColumn = cursor.getColumnIndex("thread_id");
            Logger.i("client", "cursor.count:" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SmsInfo info = new SmsInfo();
                    info.setName(cursor.getString(nameColumn));
                    // The date column is read as text and parsed to a long; mdate keeps the raw
                    // milliseconds that MyComparator sorts on.
                    info.setMdate(Long.parseLong(cursor.getString(dateColumn)));
                    info.setDate(Tools.parseDate(Long.parseLong(cursor.getString(dateColumn))));
                    info.setPhoneNumber(cursor.getString(phoneNumberColumn));
                    info.setSmsbody(cursor.getString(smsbodyColumn));
                    info.setType(cursor.getString(typeColumn));
                    // Category 2 marks rows read from the provider; preSmsInfo uses category 1.
                    info.setType_category(2);
                    info.setThread_id(cursor.getString(thread_idColumn));
                    infos.add(info);

                    smsContent.append(cursor.getString(phoneNumberColumn) + cursor.getString(smsbodyColumn));
                }
            }
            // Unthreaded rows arrive newest first, and filterSmsList keeps the first row per
            // address, so each address keeps its newest message.
            if (TextUtils.isEmpty(thread_id)) {
                Logger.i("client", "if(TextUtils.isEmpty(thread_id))");
                return filterSmsList(infos);
            }
            return infos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }


    /**
     * Builds an entry with fixed thread, name, number and type values; phoneNumbe goes into the
     * date field and subMenu into signallings, while icons is not read.
     */
    private SmsInfo preSmsInfo(String phoneNumbe, List<SmsMenu> subMenu, List<SmsMenu> icons, String smsbody) {
        SmsInfo info = new SmsInfo();
        info.setThread_id("1");
        info.setDate(phoneNumbe);
        info.setName("10086");
        info.setSmsbody(smsbody);
        info.setType_category(1);
        info.setType("1");
        info.setPhoneNumber("10086");
        info.setSignallings(subMenu);
        info.setType_notice(0);
        return info;
    }

    /**
     * Keeps the first entry for each distinct non-null phone number and sorts them oldest first by
     * mdate. For example, A at 5, B at 4 and A at 3 give A at 5 and B at 4, sorted to B then A.
     * Returns null for a null or empty list.
     */
    public static List<SmsInfo> filterSmsList(List<SmsInfo> infos) {
        MyComparator comparator = new MyComparator();
        if (infos != null && infos.size() >= 1) {
            List<SmsInfo> smsInfolists = new ArrayList<>();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                list.add(infos.get(i).getPhoneNumber());
            }
            Set<String> set = new HashSet<String>();
            for (int i = 0; i < list.size(); i++) {
                set.add(list.get(i));
            }
            list.clear();
            // The HashSet drops duplicate numbers but iterates in arbitrary order, so the final
            // sort alone fixes the output order.
            list.addAll(set);

            for (int i = 0; i < set.size(); i++) {
                for (int n = 0; n < infos.size(); n++) {
                    if (list.get(i) != null && list.get(i).equals(infos.get(n).getPhoneNumber())) {
                        smsInfolists.add(infos.get(n));
                        break;
                    }
                }
            }
            Collections.sort(smsInfolists, comparator);
            return smsInfolists;
        }
        return null;
    }

    /**
     * Ascending by mdate; Long.compare avoids the overflow that subtracting two long times and
     * casting to int could cause.
     */
    protected static class MyComparator implements Comparator<SmsInfo> {
        @Override
        public int compare(SmsInfo lhs, SmsInfo rhs) {
            return Long.compare(lhs.getMdate(), rhs.getMdate());
        }
    }

    /**
     * Reads the named asset as UTF-8 and joins its lines with the breaks removed, so "a" and "b"
     * on two lines give "ab". On failure it prints the error and returns the text read so far,
     * which is empty if the open fails.
     */
    public String getFromAssets(String fileName, Context context) {
        String Result = "";
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

}
