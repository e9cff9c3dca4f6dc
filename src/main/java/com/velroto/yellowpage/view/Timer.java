package com.velroto.yellowpage.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once, an interval after start; stop or a new start cancels the pending run.
 */
public class Timer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable task;
	private int interval;

	public Timer(int interval, Runnable task) {
		this.interval = interval;
		this.task = task;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void start() {
		handler.removeCallbacks(task);
		handler.postDelayed(task, interval);
	}

	public void stop() {
		handler.removeCallbacks(task);
	}
}
