package com.velroto.yellowpage.util;

import com.velroto.log.Logger;

/**
 * 日志输出
 */
public class LogUtil extends Logger {
}
