/*
 * Runs a single low-priority background thread, created and started on the first getInstance call,
 * which runs queued tasks in FIFO order. send wraps each hit map in a task that saves it through
 * AnalyticsStore with the current time and the map's "event" value. run first waits 5 seconds,
 * then takes tasks from the unbounded queue until finished, dropping them without running once
 * disabled is set.
 */
package com.velroto.analytics.dispatch;

import android.content.Context;

import com.velroto.log.Logger;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class EventQueueThread extends Thread implements HitSender {

  private  TimeSource clock = null;

  private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
  private volatile boolean disabled = false;
  private volatile boolean finished = false;
  private static EventQueueThread instance;
  private final Context appContext;
  private HitStore reporter;

  private EventQueueThread(Context appContext) {
    super("YAThread");
    this.appContext = appContext.getApplicationContext();
    this.reporter = new AnalyticsStore(this.appContext);
    this.clock = new TimeSource() {
      @Override
      public long getTimeMillis() {
        return System.currentTimeMillis();
      }
    };

    setPriority(Thread.MIN_PRIORITY);
    // The thread starts inside the constructor. Tasks sent during its initial 5-second sleep wait
    // in the queue until the loop begins.
    start();
  }

  public static EventQueueThread getInstance(Context context) {
      if (instance == null) {
          instance = new EventQueueThread(context);
      }
      return instance;
  }

  @Override
  public void send(final Map<String, Object> params) {
    Runnable hitSave = new Runnable() {
      public void run() {
        // The "event" entry must be a String or null. Any other type throws ClassCastException on
        // this thread, which the outer catch in run turns into disabled.
        reporter.save(params, clock.getTimeMillis() ,(String)params.get("event"));
      }
    };
    enqueue(hitSave);
  }

  @Override
  public void run() {
    // Wait 5 seconds before processing queued tasks.
    try {
      Thread.sleep(5000);
    } catch (InterruptedException e) {
      Logger.w("YAThread", "sleep interrupted in YAThread initialize");
    }

    while (!finished) {
      try {
        try {
          // take blocks until a task arrives, so an idle queue uses no CPU.
          Runnable r = taskQueue.take();

          // Once disabled, tasks are still taken from the queue, so it does not grow, but each one
          // is discarded.
          if (!disabled) {
            r.run();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } catch (Throwable t) {
        // Any other failure disables processing of further tasks
        t.printStackTrace();
        Logger.superE("Velroto Analytics is shutting down.");
        // No code in this class clears disabled, so after one failure every later hit is dropped.
        disabled = true;
      }
    }

  }

  void enqueue(Runnable r) {
    // add on an unbounded LinkedBlockingQueue never blocks the caller.
    taskQueue.add(r);
  }
}
