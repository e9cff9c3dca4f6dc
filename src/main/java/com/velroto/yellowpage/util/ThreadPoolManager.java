/*
 * Eagerly created singleton holding one fixed thread pool shared by every caller; tasks beyond the
 * pool size wait in its queue.
 */
package com.velroto.yellowpage.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

	private ExecutorService executor;
	private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

	private ThreadPoolManager() {
		// 获取CPU核数
		int count = Runtime.getRuntime().availableProcessors();
		// Twice the core count, e.g. 4 cores give 8 threads.
		int x = 2 * count;
		this.executor = Executors.newFixedThreadPool(x);
	}

	public static ThreadPoolManager getInstance() {
		return INSTANCE;
	}

	public final void execute(Runnable r) {
		this.executor.execute(r);
	}
}
