package com.velroto.analytics;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131296267;
        public static final int AppTheme = 2131296322;
    }

    public static final class string {
        public static final int action_settings = 2131230764;
        public static final int app_name = 2131230769;
        public static final int hello_world = 2131230812;
    }

    public static final class menu {
        public static final int main = 2131689472;
    }

    public static final class layout {
        public static final int activity_main = 2130903077;
    }

    public static final class id {
        public static final int action_settings = 2131559342;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165244;
        public static final int activity_vertical_margin = 2131165313;
    }
}
