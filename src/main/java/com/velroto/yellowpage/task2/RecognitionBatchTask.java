/*
 * Splits a call-log list into recognition tasks of at most 30 numbers, runs them together through
 * ConcurrentTaskRunner when run() is called, and posts the combined RecognitionTelephone list to
 * the handler with what 54. An empty list instead posts what 401 at split time.
 */
package com.velroto.yellowpage.task2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.yellowpage.lookup.ConcurrentTaskRunner;
import com.velroto.yellowpage.lookup.RecognitionTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecognitionBatchTask extends AsyncHttpRequest {
    private List<Callable<List<RecognitionTelephone>>> batches;
    private Handler handler;
    private Context context;

    public RecognitionBatchTask(Context context, Handler handler, List<CallLogItem> tels) {
        // With a null handler or list the constructor returns at once, leaving every field unset.
        if (handler == null || tels == null) return;
        this.handler = handler;
        this.context = context;
        splitBatches(tels);
    }

    // 按每批30个号码拆分识别任务，列表为空时通知handler
    private void splitBatches(List<CallLogItem> items) {
        // Returning here skips the clear below, so batches from an earlier call are kept.
        if (items == null || items.size() == 0) {
            Message msg = handler.obtainMessage();
            msg.what = 401;
            handler.sendMessage(msg);
            return;
        }
        final int NUM_EACH_TASK = 30;
        // Ceiling division: 65 items give 65 / 30 = 2 with a remainder, so 3 batches covering
        // indexes 0-30, 30-60 and 60-65.
        int batchesNum = items.size() % NUM_EACH_TASK == 0 ? items.size() / NUM_EACH_TASK : items.size() / NUM_EACH_TASK + 1;
        if (batches == null) batches = new ArrayList<>();
        batches.clear();

        int start = 0, end = 0;
        for (int i = 0; i < batchesNum; i++) {
            start = i * NUM_EACH_TASK;
            end = start + NUM_EACH_TASK;
            List<CallLogItem> sublist = null;
            // subList returns views backed by the caller's list, so that list must not be
            // structurally changed until run has finished.
            if (end > items.size()) sublist = items.subList(start, items.size());
            else sublist = items.subList(start, end);
            RecognitionTask task = new RecognitionTask(sublist, context);
            batches.add(task);
        }
    }

    public void updateBatches(List<CallLogItem> tels) {
        if (tels == null) return;
        splitBatches(tels);
    }

    @Override
    public void run() {
        List<RecognitionTelephone> allJsonStrs = new ConcurrentTaskRunner().runAll(batches);
        Message msg = Message.obtain();
        msg.obj = allJsonStrs;
        msg.what = 54;
        handler.sendMessage(msg);
    }

}
