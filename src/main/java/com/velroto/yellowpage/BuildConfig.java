package com.velroto.yellowpage;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.velroto.yellowpage";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Other_6";
    public static final int VERSION_CODE = 507;
    public static final String VERSION_NAME = "5.0.7";
}
