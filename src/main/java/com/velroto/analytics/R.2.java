package com.velroto.analytics;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07003c;
        public static final int activity_vertical_margin=0x7f070081;
    }
    public static final class id {
        public static final int action_settings=0x7f0d03ba;
    }
    public static final class layout {
        public static final int activity_main=0x7f030025;
    }
    public static final class menu {
        public static final int main=0x7f0f0000;
    }
    public static final class string {
        public static final int action_settings=0x7f08002c;
        public static final int app_name=0x7f080031;
        public static final int hello_world=0x7f08005e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09000b;
        public static final int AppTheme=0x7f090042;
    }
}
