package com.baidu.location;

/**
 * 【路径】com.baidu.location.LocationStateListener
 * 【功能】状态监听器顶层类，通过布尔值回调通知状态变化。
 */
public abstract class LocationStateListener {
    /**
     * 用来通知状态的更改。
     *
     * @param enabled 新的状态。
     */
    public abstract void onStateChanged(boolean enabled);
}
