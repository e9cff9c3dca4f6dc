/*
 * Splits a list of call log entries into batches of 30 and wraps each batch in a ResolveTask. When
 * run, it passes every task to ResolveService.resolveBatch and posts the combined result to the
 * handler with what 54. An empty list instead posts what 401 right away and builds no tasks.
 */
package com.velroto.yellowpage.req;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.yellowpage.business.ResolveService;
import com.velroto.yellowpage.business.ResolveTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecoginizeTellNumReq extends AsyncHttpRequest {

	private Handler handler;
	private Context context;

	private List<Callable<List<RecognitionTelephone>>> tasks;
 
	public RecoginizeTellNumReq(Context context, Handler handler,
			List<CallLogItem> callLogItems) {
		// With a null handler or list the constructor returns early, so handler, context and tasks
		// stay unset.
		if (null == handler || callLogItems == null) {
			return;
		}
		this.handler = handler;
		this.context = context;
		caculateRecoginitionTask(callLogItems);
	}

	// 按每30条通话记录拆分为一个识别任务
	private void caculateRecoginitionTask(List<CallLogItem> callLogItems) {
		if (callLogItems == null || callLogItems.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 401;
			handler.sendMessage(msg);
			return;
		}
		// This is ceiling division. For example, 65 entries give 2 full batches plus 1 for the
		// remainder, so 3 tasks cover the ranges [0,30), [30,60) and [60,65).
		int mutilTask = callLogItems.size() / 30;
		if (callLogItems.size() % 30 != 0) {
			mutilTask += 1;
		}

		if (tasks == null) {
			tasks = new ArrayList<Callable<List<RecognitionTelephone>>>();
		}
		// Clearing makes a later setRecoginitionCallLogItems call replace the batches instead of
		// adding to them.
		tasks.clear();

		List<CallLogItem> list = null;
		int startIndex = 0;
		int endIndex = 0;

		for (int i = 0; i < mutilTask; i++) {
			endIndex = startIndex + 30;
			if (endIndex > callLogItems.size()) {
				// subList returns views of the caller's list, so that list must not change
				// structurally before the tasks run.
				list = callLogItems.subList(startIndex, callLogItems.size());
			} else {
				list = callLogItems.subList(startIndex, endIndex);
			}
			ResolveTask task = new ResolveTask(list, context);
			tasks.add(task);
			startIndex = endIndex;
		}
	}

	public void setRecoginitionCallLogItems(
			List<CallLogItem> recoginitionCallLogItems) {
		if (null == recoginitionCallLogItems) {
			return;
		}

		caculateRecoginitionTask(recoginitionCallLogItems);
	}

	@Override
	public void run() {
		ResolveService resolveService = new ResolveService();
		// This blocks the thread running this request until every batch resolves, and the result
		// then goes back to the handler.
		List<RecognitionTelephone> list = resolveService.resolveBatch(tasks);
		Message message = Message.obtain();
		message.obj = list;
		message.what = 54;
		handler.sendMessage(message);
	}
}
