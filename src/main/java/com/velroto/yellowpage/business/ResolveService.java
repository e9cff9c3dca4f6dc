/*
 * Runs a batch of recognition tasks at the same time on a shared pool and merges their result
 * lists into one. Each task goes to a completion service, and results are taken in the order tasks
 * finish, so the merged list follows finish order rather than input order.
 */
package com.velroto.yellowpage.business;

import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.yellowpage.http.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;

public class ResolveService {
	public List<RecognitionTelephone> resolveBatch(List<Callable<List<RecognitionTelephone>>> toRecognizedList) {
		List<RecognitionTelephone> recognitionTelephoneList = null;
		// 如果任务列表为空
		if (toRecognizedList == null) {
			recognitionTelephoneList = new ArrayList<RecognitionTelephone>();
			return recognitionTelephoneList;
		}
		CompletionService<List<RecognitionTelephone>> completionService = new ExecutorCompletionService<List<RecognitionTelephone>>(
				ThreadPoolManager.getInstance().getService());
		int toRecognizedCount = toRecognizedList.size();
		// 分组任务返回数据集合
		List<Future<List<RecognitionTelephone>>> taskList = new ArrayList<Future<List<RecognitionTelephone>>>(
				toRecognizedCount);
		
		for (int i = 0; i < toRecognizedList.size(); i++) {
			Callable<List<RecognitionTelephone>> task = toRecognizedList.get(i);
			taskList.add((completionService.submit(task)));
		}
		recognitionTelephoneList = new ArrayList<RecognitionTelephone>();
		// 获取执行结果,先完成就先返回
		for (int j = 0; j < toRecognizedCount; j++) {
			try {
				// take() blocks until the next task finishes, and taking once per submitted task
				// collects each one exactly once.
				Future<List<RecognitionTelephone>> future = completionService.take();
				List<RecognitionTelephone> rs = future.get();
				if (rs != null) {
					recognitionTelephoneList.addAll(rs);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return recognitionTelephoneList;
	}
}
