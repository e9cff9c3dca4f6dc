package com.velroto.yellowpage.util;

import com.velroto.log.Logger;

public class DebugLog extends Logger {
}
