package robj.floating.notificationsextensionlibrary;

public final class R {
    public static final class drawable {
        public static final int call = 2130837509;
        public static final int calltwo = 2130837510;
        public static final int chat = 2130837512;
        public static final int contact = 2130837513;
        public static final int content_read = 2130837514;
        public static final int delete = 2130837515;
        public static final int ic_launcher = 2130837516;
        public static final int reply = 2130837517;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

}
