/*
 * Runnable base whose run simply delegates to the subclass's doWork.
 */
package com.velroto.yellowpage.task;

public abstract class AbstractJob implements Runnable {
    @Override
    public void run() {
        doWork();
    }

    protected abstract void doWork();
}
