/*
 * Runs a batch of callables that each produce recognized numbers on the shared TaskExecutor pool,
 * then merges their lists into one. Results are merged in the order tasks finish, not the order
 * they were given. A failing task is printed and skipped, so the result holds only the lists of
 * tasks that returned normally.
 */
package com.velroto.yellowpage.lookup;

import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.yellowpage.http.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;

public class ConcurrentTaskRunner {
    /**
     * Blocks the caller until one completion per task has been taken. A null or empty list returns
     * an empty list without waiting.
     */
    public List<RecognitionTelephone> runAll(List<Callable<List<RecognitionTelephone>>> callables) {
        // 如果任务列表为空，直接返回一个空的列表
        if (callables == null) {
            return new ArrayList<RecognitionTelephone>();
        }

        // 获取一个可以执行并发任务的执行器服务
        CompletionService<List<RecognitionTelephone>> completionService = new ExecutorCompletionService<List<RecognitionTelephone>>(TaskExecutor.getInstance().getExecutorService());

        // 创建一个列表来存储Future对象
        List<Future<List<RecognitionTelephone>>> futures = new ArrayList<Future<List<RecognitionTelephone>>>(callables.size());

        // 遍历任务列表，提交每个任务到执行器服务
        for (int i = 0; i < callables.size(); i++) {
            // ExecutorCompletionService puts each finished future on its own queue, which is what
            // take() drains below.
            futures.add(completionService.submit(callables.get(i)));
        }

        // 创建一个列表来存储任务的结果
        List<RecognitionTelephone> results = new ArrayList<>();
        // The loop runs once per submitted task, so each iteration collects exactly one completed
        // future.
        int count = callables.size();

        // 循环count次，每次取出一个任务执行完成的结果
        for (int i = 0; i < count; i++) {
            try {
                // 阻塞等待一个任务完成，并获取结果
                List<RecognitionTelephone> re = completionService.take().get();
                if (re != null) {
                    // 将结果存储到结果列表中
                    results.addAll(re);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                // ExecutionException wraps whatever the task threw. That task's records are simply
                // absent, and the loop continues with the next one.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 返回任务执行的结果列表
        return results;
    }

	
}
