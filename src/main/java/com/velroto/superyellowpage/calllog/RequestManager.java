package com.velroto.superyellowpage.calllog;

import com.velroto.superyellowpage.calllog.request.CallLogListener;

/**
 * 通话记录请求
 */
public interface RequestManager {

    void requestCallLogs(CallLogListener listener);
}
