/*
 * Watches connectivity broadcasts and, while Wi-Fi stays connected, repeatedly calls
 * SessionManager.uploadCachedData on a delay. registerReceiver2 installs ConnectivityReceiver and
 * checks the state at once. Each check runs updateNetworkState, which starts a PeriodicTask chain
 * only on a change to connected. The task re-posts itself every networkCheckDelay milliseconds
 * while connected and enabled are both true, and otherwise stops and clears taskScheduled. The
 * enabled flag is turned on by registerReceiver2 and scheduleTask, and off by disable and
 * unregisterReceiver2. taskScheduled keeps scheduleTask from starting a second chain.
 */
package com.baidu.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * 【路径】com.baidu.location.NetworkMonitor
 * 【功能】网络连接状态变化监听类。
 *        监听连接变化广播，WIFI连接时定时调用{@code SessionManager#uploadCachedData()}。
 */
class NetworkMonitor {

    /**
     * 【作用】类单例对象。
     */
    private static NetworkMonitor instance = null;

    /**
     * 【作用】广播接收器实现类。
     */
    private ConnectivityReceiver receiver = null;

    /**
     * 【作用】标识当前WIFI是否已连接。
     * 已连接用{@code true}表示，未连接用{@code false}表示。
     */
    private boolean connected = false;

    /**
     * 【作用】标识广播接收器是否注册
     */
    private boolean receiverRegistered = false;

    /**
     * 【作用】标识定时执行的任务是否已发出。
     * 已发出用{@code true}表示，未发出用{@code false}表示。
     */
    private boolean taskScheduled = false;

    /**
     * 【作用】任务执行标志的开关。
     */
    private boolean enabled = true;

    /**
     * 【作用】用于投递定时任务的处理器。
     */
    final Handler handler = new Handler();

    /**
     * 【作用】私有构造方法。
     */
    private NetworkMonitor() {
    }

    /**
     * 【作用】返回{@code NetworkMonitor}的单例。
     */
    public static NetworkMonitor getInstance() {
        // The instance is created lazily on the first call. Its Handler binds to that thread's
        // Looper, so that thread must have one.
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /**
     * 【作用】关闭任务执行开关。
     */
    public void disable() {
        this.enabled = false;
    }

    /**
     * 【作用】注册监听网络连接变化的接收器，并检查当前网络状态。
     */
    public void registerReceiver2() {
        // Registration failures are swallowed, but enabled is still set afterwards.
        try {
            this.receiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            ContextHolder.getContext().registerReceiver(this.receiver, intentFilter);
            receiverRegistered = true;
            // Checks immediately, so Wi-Fi that is already connected starts uploads without
            // waiting for a broadcast.
            updateNetworkState();
        }
        catch (Exception e) {

        }
        enabled = true;
    }

    /**
     * 【作用】打开任务执行开关，若尚未发出定时任务则发出。
     */
    public void scheduleTask() {
        this.enabled = true;

        // A live chain already re-posts itself, so posting again would double the upload rate.
        if (taskScheduled)
            return;

        if (this.enabled) {
            handler.postDelayed(new PeriodicTask(), LocationConfig.networkCheckDelay);
            taskScheduled = true;
        }
    }

    /**
     * 【作用】解绑接收器。
     */
    public void unregisterReceiver2() {
        try {
            // Exceptions, for example when no receiver was registered, are ignored. Clearing
            // enabled makes any pending task stop on its next run.
            ContextHolder.getContext().unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
        this.enabled = false;
        this.receiver = null;
    }

    /**
     * 【作用】检查WIFI连接状态，变为已连接时发出定时任务。
     */
    private void updateNetworkState() {
        NetworkInfo.State networkState = NetworkInfo.State.UNKNOWN;
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Network type 1 is ConnectivityManager.TYPE_WIFI. If the call fails, the state stays
            // UNKNOWN and is treated as disconnected.
            networkState = cm.getNetworkInfo(1).getState();
        } catch (Exception e) {
        }

        if (NetworkInfo.State.CONNECTED == networkState) {
            // Repeated CONNECTED broadcasts return here, so each connection starts only one chain.
            if (connected)
                return;
            connected = true;
            handler.postDelayed(new PeriodicTask(), LocationConfig.networkCheckDelay);
            taskScheduled = true;
        } else {
            // Setting connected to false is enough to end the running chain at its next run.
            connected = false;
        }
    }

    /**
     * 【作用】内部类，接收网络连接变化广播。
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((context == null) || (handler == null))
                return;

            updateNetworkState();
        }
    }

    /**
     * 【作用】内部类，WIFI连接且开关打开时定时执行上传。
     */
    private class PeriodicTask implements Runnable {
        @Override
        public void run() {
            // With a 5000 ms delay, uploads repeat about every five seconds until Wi-Fi drops or
            // the monitor is disabled.
            if ((NetworkMonitor.this.connected) && (NetworkMonitor.this.enabled)) {
                SessionManager.getInstance().uploadCachedData();
                handler.postDelayed(this, LocationConfig.networkCheckDelay);
                NetworkMonitor.this.taskScheduled = true;
            } else {
                NetworkMonitor.this.taskScheduled = false;
            }
        }
    }
}
