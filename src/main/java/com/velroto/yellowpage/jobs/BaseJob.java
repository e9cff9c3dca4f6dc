/*
 * Runnable whose run simply delegates to the subclass's doInBackground work.
 */
package com.velroto.yellowpage.jobs;

/**
 * 后台任务
 */
public abstract class BaseJob implements Runnable {
	@Override
	public void run() {
		doInBackground();
	}

	protected abstract void doInBackground();
}
