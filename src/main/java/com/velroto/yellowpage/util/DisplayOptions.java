/*
 * Holds process-wide settings in mutable static fields plus fixed arrays of Chinese option labels.
 */
package com.velroto.yellowpage.util;

public class DisplayOptions {

    public static String appName = "";
    /**
     * An empty string means not yet loaded; CityCacheReader fills it from preferences on first
     * use.
     */
    public static String dbPath = "";
    public static String uid = "";
    public static int callState = 1;
    public static boolean enabledFlag = true;
    public static final String[] numberDisplayOptions = {"仅显示陌生号码", "显示全部号码"};
    public static final String[] callEndActionOptions = {"接通电话后", "挂断电话后"};
    public static final String[] delayOptions = {"5秒", "10秒"};
    public static final String[] sensitivityOptions = {"保守（标记次数≥100）", "平衡（标记次数≥50）", "灵敏（标记次数≥10）"};
}
