/*
 * Reads the device call log through the content resolver, in the provider's default sort order,
 * and turns each row's number, type and date into a call-log item in a list. On Android 9 and
 * below the loop stops after a fixed number of rows; on newer releases it reads every row. After
 * the loop the cursor is closed if one was returned. notifyComplete is then called with this task,
 * so a listener can collect the list through getCallLogs.
 */
package com.velroto.superyellowpage.calllog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.CallLogItem;

import java.util.ArrayList;
import java.util.List;

public class CallLogRequest extends BaseTask {

    private Context context;
    /**
     * Rebuilt on each run and null until run starts, so getCallLogs returns null if it is called
     * first.
     */
    private List<CallLogItem> list;

    public CallLogRequest(Context context) {

        this.context = context;
    }

    /**
     * 读取系统通话记录
     */
    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // A null cursor is tolerated: the loop and the close below both check for it, and the task
        // still completes with an empty list.
        Cursor cursor = context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        // Android 9.0及以下只读取最近的几十条记录
        boolean upToAndroidP = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
        Logger.d("CallRecordsReq", "isAndroidM:" + upToAndroidP);
        list = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            CallLogItem call = new CallLogItem();
            Logger.d("CallRecordsReq", cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            // 获取通话的电话号码
            call.setNumber(cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.NUMBER)));
            // 获取通话类型（未接，打入，打出）
            call.setType(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)));
            // 获取通话时间值
            call.setDate(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
            Logger.d("CallRecordsReq", call.toString());
            list.add(call);
            // The size is checked after adding, so the cap is 31 items: at size 31 the test 31 >
            // 30 holds and the loop breaks.
            if (upToAndroidP && list.size() > 30) {
                break;
            }
        }
        if (cursor != null) {
            Logger.d("CallRecordsReq", "cursor not null");
            cursor.close();
        } else {
            Logger.d("CallRecordsReq", "cursor is null");
        }
        // This runs whether or not a cursor came back, so a waiting listener is notified even when
        // the list is empty.
        notifyComplete(10, this);
    }

    /**
     * Returns the list built by the latest run.
     */
    public List<CallLogItem> getCallLogs() {
        return list;
    }
}
