/*
 * Estimates the offset between a server timestamp and the local clock. markStart records when a
 * request begins. adjustTime, called when the reply arrives, takes half the round trip as the
 * one-way delay, adds it to the parsed server time and subtracts the current time. markStart must
 * come before adjustTime for the round trip to be meaningful. Both calls do nothing while locked
 * is true.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;

/**
 * 【路径】com.baidu.location.TimestampTracker
 * 【功能】时间测量类，根据请求往返时间和返回的时间戳计算本地时间偏差。
 */
class TimestampTracker implements LocationComponent {

    /**
     * 【作用】类单例对象。
     *        单例模式的具体实现详见{@link com.baidu.location.TimestampTracker#getInstance}。
     */
    private static TimestampTracker instance = null;

    /**
     * 【作用】是否禁止写入时间信息。
     *        禁止写入表示{@code true}，允许写入表示{@code false}。
     */
    public boolean locked = false;

    /**
     * 【作用】计算得到的时间偏差（毫秒）。
     */
    public long timeOffset = 0L;

    /**
     * 【作用】接收回应的开始和结束时间。
     */
    private long startTime = 0L;
    private long endTime = 0L;

    /**
     * 【作用】私有构造方法。
     */
    private TimestampTracker() {
    }

    /**
     * 【作用】返回{@code TimestampTracker}的单例。
     *
     * @return {@code TimestampTracker}的实例。
     */
    public static TimestampTracker getInstance() {
        if (instance == null) {
            instance = new TimestampTracker();
        }
        return instance;
    }

    /**
     * 【作用】调整时间戳的偏差值。
     *        算法：
     *        1. 获取当前时间作为结束时间；
     *        2. 计算往返时间的一半，即结束时间与开始时间之差除以2；
     *        3. 如果这个值大于3000毫秒或者小于0，则不更改原来的偏差值，直接返回；
     *        4. 否则将解析出的时间戳加上该值，再减去当前时间，得到最终的偏差值。
     *
     * @param timestampStr 时间戳字符串，格式为yyyy-MM-dd HH:mm:ss。
     */
    public void adjustTime(String timestampStr) {
        if (locked) {
            return;
        }
        this.endTime = System.currentTimeMillis();
        // Example: start at 1000 ms and end at 1400 ms gives 200 ms. If markStart was never
        // called, startTime is 0 and the value far exceeds 3000, so it is rejected.
        long difference = (this.endTime - this.startTime) / 2;

        // A round trip over 6 seconds, or a clock that moved backwards, is rejected and leaves the
        // old offset in place.
        if ((difference > 3000) || (difference < 0)) {
            return;
        }
        long requestTimeMillis = parseTimestamp(timestampStr);
        // A failed parse returns -1, which leaves timeOffset unchanged.
        if (requestTimeMillis > 0) {
            long localTimeMillis = requestTimeMillis + difference;
            // Example: a server time of T and a 200 ms delay give an offset of T + 200 minus now.
            // A positive offset means the local clock is behind.
            this.timeOffset = localTimeMillis - System.currentTimeMillis();
            this.locked = false;
        }
    }

    /**
     * 【作用】解析时间戳字符串。
     *
     * @param timestampStr 时间戳字符串。
     * @return long        对应的毫秒数，解析失败时为-1。
     */
    public long parseTimestamp(String timestampStr) {
        long timeMillis = -1L;
        try {
            // Parses with the default time zone. A null or malformed string throws inside the try
            // and yields -1.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeMillis = sdf.parse(timestampStr).getTime();
            return timeMillis;
        } catch (Exception e) {
            timeMillis = -1L;
        }
        return timeMillis;
    }

    /**
     * 【作用】未锁定时，记录当前的系统时间毫秒数作为起始时间。
     */
    public void markStart() {
        if (locked) {
            return;
        }
        this.startTime = System.currentTimeMillis();
    }
}
