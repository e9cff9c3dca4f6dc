/*
 * Reads text messages from the device message provider into SmsInfo objects, and also builds
 * sample SmsInfo lists from the smslist.txt asset. Every query uses the shared projection,
 * getFromCusor maps one cursor row using column indices kept in instance fields, and filterSmsList
 * cuts a list down to the first message of each thread_id. getSmsInfo and getSingleSms need the
 * Activity given to a constructor, and getSmsInfo also needs the Uri from the three-argument
 * constructor; the asset and delete helpers take a Context instead.
 */
package com.velroto.supersms.biz;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.parser.SmsListParser;
import com.velroto.supersms.utill.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings("unused")
public class SmsContent {
    private Activity activity;
    private List<SmsInfo> infos = new ArrayList<SmsInfo>();
    private Uri uri;
    String SMS_READ_COLUMN = "read";
    String WHERE_CONDITION = SMS_READ_COLUMN + " = 0";
    String SORT_ORDER = "date DESC";
    String SMS_INBOX = "content://sms/inbox";
    String[] projection = new String[] {"_id","address", "person", "body", "date","type", "thread_id","read"};
    /**
     * Column indices found by getFromCusor and shared by every query this instance runs; all
     * queries use the same projection, so the indices fit each of them.
     */
    private int _idColumn, nameColumn, phoneNumberColumn, smsbodyColumn,dateColumn, typeColumn, threadIdColumn, readColumn;
    private SmsInfo smsInfo;
    public SmsContent() {
    }

    public SmsContent(Activity activity) {
        this.activity = activity;
    }

    public SmsContent(Activity activity, Uri uri) {
        this.infos = new ArrayList<SmsInfo>();
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * A non-empty number is matched against thread_id and that thread's messages come back oldest
     * first; otherwise all rows of uri come back newest first, reduced to one per thread. Returns
     * null when there is no cursor, when any row fails to map, or when the unfiltered query finds
     * no rows.
     */
    public List<SmsInfo> getSmsInfo(String number) {
        // 查询短信数据库
        Cursor cursor = null;
        try {
            if (!(TextUtils.isEmpty(number))) {
                cursor = activity.managedQuery(uri, projection,
                        " thread_id=?",// 条件
                        new String[] { number },// 条件值
                        "date asc");// 排序

            } else {
                cursor = activity.managedQuery(uri, projection, null, null, SORT_ORDER);
            }

            if (cursor != null) {
                // Rows are collected into a fresh instance list on each call.
                infos = new ArrayList<SmsInfo>();
                while (cursor.moveToNext()) {
                    SmsInfo info = getFromCusor(cursor);
                    infos.add(info);
                }
                // 按thread_id过滤
                if (TextUtils.isEmpty(number)) {
                    return filterSmsList(infos);
                }
                return infos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // managedQuery hands the cursor to the activity, so it is closed here only on releases
            // before ICE_CREAM_SANDWICH.
            if (cursor != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                cursor.close();
        }

        return null;

    }

    /**
     * Queries the inbox for unread messages newest first, ignoring the uri field, keeps one per
     * thread and returns the last one left, the oldest kept. With no rows, or when a row fails to
     * map, the blank SmsInfo made first is returned instead of null.
     */
    public SmsInfo getSingleSms() {
        SmsInfo smsInfo = new SmsInfo();
        ContentResolver cr = activity.getContentResolver();

        Cursor cursor = cr.query(Uri.parse(SMS_INBOX), projection, WHERE_CONDITION, null, SORT_ORDER);
        try {
            if (cursor != null) {
                List<SmsInfo> singleInfos = new ArrayList<SmsInfo>();
                while (cursor.moveToNext()) {
                    SmsInfo info = getFromCusor(cursor);
                    singleInfos.add(info);
                }
                // The returned list is ignored: filterSmsList also removes repeated threads from
                // singleInfos itself, and that trimmed list is what is read next.
                filterSmsList(singleInfos);
                if (singleInfos.size() > 0) {
                    smsInfo = singleInfos.get(singleInfos.size() - 1);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return smsInfo;
    }

    private SmsInfo getFromCusor(Cursor cursor) {
        SmsInfo info = new SmsInfo();

        // Because _id is first in projection its index is 0, so _idColumn stays 0 and the lookup
        // runs again for every row; lookups by name give the right indices whatever the order.
        if (_idColumn == 0 || nameColumn == 0) {
            _idColumn = cursor.getColumnIndex("_id");
            nameColumn = cursor.getColumnIndex("person");
            phoneNumberColumn = cursor.getColumnIndex("address");
            smsbodyColumn = cursor.getColumnIndex("body");
            dateColumn = cursor.getColumnIndex("date");
            typeColumn = cursor.getColumnIndex("type");
            threadIdColumn = cursor.getColumnIndex("thread_id");
            readColumn = cursor.getColumnIndex("read");
        }
        // The person column becomes the name only when it is present and is not the string "0".
        if (cursor.getString(nameColumn) != null && !cursor.getString(nameColumn).equals("0")) {
            Logger.w("zyf", cursor.getString(nameColumn) + "name");
            info.setName(cursor.getString(nameColumn));
        }
        info.setId(cursor.getString(_idColumn));
        // The date text is parsed as a long and stored both raw in mdate and formatted by
        // Tools.parseDate; a null or non-numeric value throws, which the callers catch.
        info.setMdate(Long.parseLong(cursor.getString(dateColumn)));
        info.setDate(Tools.parseDate(Long.parseLong(cursor.getString(dateColumn))));
        info.setPhoneNumber(cursor.getString(phoneNumberColumn));
        info.setSmsbody(cursor.getString(smsbodyColumn));
        info.setType(cursor.getString(typeColumn));
        info.setType_category(2);
        info.setThread_id(cursor.getString(threadIdColumn));
        info.setRead(cursor.getString(readColumn));
        Logger.e("zyf", info.toString());
        return info;
    }

    /**
     * 模拟从asset文件获取模拟数据
     * 
     * @param context
     * @return
     */
    public List<SmsInfo> getSmsInfoList(Context context) {
        List<SmsInfo> infos = new ArrayList<SmsInfo>();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets()
                    .open("smslist.txt"), "utf-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;

            // Each line is split on single spaces: the first token is the phone number and the
            // second the body, so "123 hi there" gives number "123" and body "hi", and later
            // tokens are dropped. An IOException ends reading and returns the entries built so
            // far.
            while ((line = bufReader.readLine()) != null) {
                String[] linestr = line.split(" ");
                smsInfo = new SmsInfo();
                if (linestr.length > 0) {
                    smsInfo.setPhoneNumber(linestr[0]);
                }
                if (linestr.length > 1) {
                    smsInfo.setSmsbody(linestr[1]);
                }
                smsInfo.setType("1");
                infos.add(smsInfo);
            }
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        return infos;
    }

    /**
     * Reads the same asset as one string and parses it as JSON through SmsListParser; returns null
     * when parsing throws JSONException.
     */
    public List<SmsInfo> getTestSmsInfo(Context context) {
        String json = getFromAssets("smslist.txt", context);
        SmsListParser parser = new SmsListParser();
        List<SmsInfo> smsList = null;
        try {
            smsList = parser.parseJSON(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smsList;
    }

    /**
     * Builds an entry with thread_id "1", name and phone number "10086", type "1", type_category 1
     * and type_notice 0, taking time, body and signalling menus from the arguments.
     */
    private SmsInfo preSmsInfo(String time, List<SmsMenu> sigallings, List<SmsMenu> xlists,
            String detailTEXT) {
        SmsInfo info = new SmsInfo();
        info.setThread_id("1");
        info.setDate(time);
        info.setName("10086");
        info.setSmsbody(detailTEXT);
        info.setType_category(1);
        info.setType("1");
        info.setPhoneNumber("10086");
        info.setSignallings(sigallings);
        info.setType_notice(0);

        return info;
    }

    /**
     * Keeps the first entry seen for each thread_id, in source order, in a new list; a null or
     * empty source gives null. It also edits source in place, removing each entry it skips once
     * result has entries. Example: thread ids 5, 7, 5 with numbers set give result [5, 7], and
     * source shrinks to those two.
     */
    public static List<SmsInfo> filterSmsList(List<SmsInfo> source) {
        if (source == null || source.size() < 1) {
            return null;
        }
        List<SmsInfo> result = new ArrayList<SmsInfo>();

        for (int i = 0; i < source.size(); i++) {
            String threadId = source.get(i).getThread_id();
            if (result.size() > 0) {
                int j = 0;
                String phoneNum = source.get(i).getPhoneNumber();
                Log.e("zyf", "PhoneName:" + phoneNum);
                for (j = 0; j < result.size(); j++) {
                    // Once result has entries, an entry with a null thread_id matches nothing here
                    // and is appended below, while one with a null phone number is removed at the
                    // first comparison.
                    if (threadId != null) {
                        if (phoneNum != null) {
                            // 当前thread_id已存在于结果中时，从源列表移除当前项
                            if (threadId.equals(result.get(j).getThread_id())) {
                                source.remove(i);
                                i--;
                                break;
                            }
                        }
                        else {
                            source.remove(i);
                            i--;
                            break;
                        }
                    }
                }

                // j reaches result.size() only when the loop ended without a break, meaning this
                // thread_id was not seen yet.
                if (j == result.size()) {
                    result.add(source.get(i));
                }
            }
            else {
                // The first entry kept needs both a phone number and a thread_id; entries before
                // it are skipped but stay in source.
                if (source.get(i).getPhoneNumber() != null && threadId != null) {
                    result.add(source.get(i));
                }
            }

        }
        return result;

    }

    /**
     * Deletes the message whose _id equals id across the whole message provider; the deleted row
     * count is discarded.
     */
    public void deleteSms(String id, Context context) {
        Uri deleteUri = Uri.parse("content://sms");
        context.getContentResolver().delete(deleteUri, "_id = ?", new String[] { id });

    }

    /**
     * Orders by mdate ascending, earliest first; equal dates compare as 0.
     */
    protected static class MyComparator implements Comparator<SmsInfo> {

        @Override
        public int compare(SmsInfo lhs, SmsInfo rhs) {
            if (lhs.getMdate() < rhs.getMdate()) {
                return -1;
            }
            return lhs.getMdate() > rhs.getMdate() ? 1 : 0;
        }
    }

    /**
     * Joins all lines with no separator, so line breaks are lost; on any exception it returns
     * whatever was read before it.
     */
    public String getFromAssets(String fileName, Context context) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName),
                    "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

}
