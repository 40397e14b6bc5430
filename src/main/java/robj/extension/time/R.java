package robj.extension.time;

public final class R {
    public static final class animator {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int ambilwarna_hsvHeight=0x7f050002;
        public static final int ambilwarna_hsvWidth=0x7f050003;
        public static final int ambilwarna_hueWidth=0x7f050004;
        public static final int ambilwarna_spacer=0x7f050005;
    }
    public static final class drawable {
        public static final int ambilwarna_arrow_down=0x7f020000;
        public static final int ambilwarna_arrow_right=0x7f020001;
        public static final int ambilwarna_cursor=0x7f020002;
        public static final int ambilwarna_hue=0x7f020003;
        public static final int ambilwarna_target=0x7f020004;
        public static final int call=0x7f020005;
        public static final int calltwo=0x7f020006;
        public static final int card_bg=0x7f020007;
        public static final int chat=0x7f020008;
        public static final int contact=0x7f020009;
        public static final int content_read=0x7f02000a;
        public static final int delete=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int reply=0x7f02000d;
    }
    public static final class id {
        public static final int ambilwarna_cursor=0x7f08000c;
        public static final int ambilwarna_state=0x7f08000e;
        public static final int ambilwarna_target=0x7f08000d;
        public static final int ambilwarna_viewContainer=0x7f080009;
        public static final int ambilwarna_viewHue=0x7f08000b;
        public static final int ambilwarna_viewSatBri=0x7f08000a;
        public static final int ambilwarna_warnaBaru=0x7f080010;
        public static final int ambilwarna_warnaLama=0x7f08000f;
        public static final int cbFormat=0x7f080006;
        public static final int imgBgColor=0x7f080004;
        public static final int imgTextColor=0x7f080003;
        public static final int sbSize=0x7f080008;
        public static final int tableLayout1=0x7f080000;
        public static final int tableRow1=0x7f080001;
        public static final int tableRow2=0x7f080005;
        public static final int textView1=0x7f080002;
        public static final int tvSizeLabel=0x7f080007;
    }
    public static final class layout {
        public static final int activity_settings=0x7f030000;
        public static final int ambilwarna_dialog=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
