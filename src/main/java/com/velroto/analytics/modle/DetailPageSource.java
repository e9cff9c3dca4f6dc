/*
 * Names the three detail pages a log entry can come from; UserLog.setSource maps each one to a
 * short code.
 */
package com.velroto.analytics.modle;

public enum DetailPageSource {
    /**
     * 最近电话记录详情页
     */
    CALLLOG,
    /**
     * 短信息详情页面
     */
    MESSAGE,
    /**
     * 黄页详情页
     */
    YELLOWPAGE;
}
