package demo.market;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int alpha2=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int an_ic=0x7f020000;
        public static final int an_ic2=0x7f020001;
        public static final int an_ic3=0x7f020002;
        public static final int an_ic4=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bg2=0x7f020005;
        public static final int bg3=0x7f020006;
        public static final int bubble=0x7f020007;
        public static final int bubble2=0x7f020008;
        public static final int buy=0x7f020009;
        public static final int download=0x7f02000a;
        public static final int google_android_download=0x7f02000b;
        public static final int hackathon_lg=0x7f02000c;
        public static final int haqqimizda=0x7f02000d;
        public static final int ic_launcher2=0x7f02000e;
        public static final int ic_menu_categories=0x7f02000f;
        public static final int ic_menu_categories_2=0x7f020010;
        public static final int ic_menu_chart=0x7f020011;
        public static final int ic_menu_chart_2=0x7f020012;
        public static final int ic_menu_exit=0x7f020013;
        public static final int ic_menu_sun=0x7f020014;
        public static final int ic_menu_sunny=0x7f020015;
        public static final int icon2=0x7f020016;
        public static final int icon3=0x7f020017;
        public static final int icon_mi=0x7f020018;
        public static final int main_bg=0x7f020019;
        public static final int ratingstars=0x7f02001a;
        public static final int samsung_lg=0x7f02001b;
        public static final int screen1=0x7f02001c;
        public static final int screen2=0x7f02001d;
        public static final int screen3=0x7f02001e;
        public static final int screen4=0x7f02001f;
        public static final int screen5=0x7f020020;
        public static final int screen_bg=0x7f020021;
        public static final int scroll_bg=0x7f020022;
        public static final int star=0x7f020023;
        public static final int star_empty=0x7f020024;
        public static final int stub=0x7f020025;
        public static final int stub_gallery=0x7f020026;
        public static final int stub_old=0x7f020027;
        public static final int stubfu=0x7f020028;
    }
    public static final class id {
        public static final int appName=0x7f070000;
        public static final int cancel=0x7f070016;
        public static final int catName=0x7f070010;
        public static final int desc=0x7f070003;
        public static final int description=0x7f07000a;
        public static final int download=0x7f070004;
        public static final int gallery=0x7f070006;
        public static final int galleryFullScreen=0x7f07000d;
        public static final int hack=0x7f07001b;
        public static final int icon=0x7f070001;
        public static final int isFree=0x7f07000f;
        public static final int list=0x7f07001f;
        public static final int logo=0x7f070017;
        public static final int ok=0x7f070015;
        public static final int rate=0x7f070007;
        public static final int rating=0x7f07000e;
        public static final int ratingApp=0x7f070011;
        public static final int ratingBar1=0x7f070009;
        public static final int samsung=0x7f07001c;
        public static final int screens=0x7f070005;
        public static final int tabviewpager=0x7f07001d;
        public static final int tesk=0x7f070018;
        public static final int teskName=0x7f070019;
        public static final int tetbiq=0x7f07000b;
        public static final int thank=0x7f07001a;
        public static final int tit=0x7f070002;
        public static final int titname=0x7f07001e;
        public static final int top=0x7f070021;
        public static final int topParent=0x7f070020;
        public static final int tv_d=0x7f07000c;
        public static final int userName=0x7f070012;
        public static final int userReview=0x7f070014;
        public static final int userTitle=0x7f070013;
        public static final int voteMe=0x7f070008;
    }
    public static final class layout {
        public static final int description=0x7f030000;
        public static final int full_screen=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_bg=0x7f030003;
        public static final int row=0x7f030004;
        public static final int row_cat=0x7f030005;
        public static final int ses_ver=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int tab_cat=0x7f030008;
        public static final int tab_frag1_layout=0x7f030009;
        public static final int tab_frag2_layout=0x7f03000a;
        public static final int tab_frag3_layout=0x7f03000b;
        public static final int tabs_viewpager_layout=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class style {
        public static final int foodRatingBar=0x7f060000;
    }
}
