package com.drabedex.android.songs;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class array {
        public static final int sleep_title=0x7f070000;
        public static final int sleep_value=0x7f070001;
    }
    public static final class attr {
        /**
         * For DomobAdView
         */
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010002;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int spots=0x7f010003;
    }
    public static final class drawable {
        public static final int all_loop_xml=0x7f020000;
        public static final int alllooplight=0x7f020001;
        public static final int allloopnormal=0x7f020002;
        public static final int app_nav=0x7f020003;
        public static final int ask_qb=0x7f020004;
        public static final int ask_qb_btn=0x7f020005;
        public static final int ask_qb_hover=0x7f020006;
        public static final int ayh_o=0x7f020007;
        public static final int back=0x7f020008;
        public static final int back_hover=0x7f020009;
        public static final int blog_bg_list_above=0x7f02000a;
        public static final int blog_bg_list_below=0x7f02000b;
        public static final int blog_bg_list_mid=0x7f02000c;
        public static final int blog_list_above=0x7f02000d;
        public static final int blog_list_above_nor=0x7f02000e;
        public static final int blog_list_above_sel=0x7f02000f;
        public static final int blog_list_below=0x7f020010;
        public static final int blog_list_below_nor=0x7f020011;
        public static final int blog_list_below_sel=0x7f020012;
        public static final int blog_list_mid=0x7f020013;
        public static final int blog_list_mid_sel=0x7f020014;
        public static final int body_bg=0x7f020015;
        public static final int btn_back=0x7f020016;
        public static final int btn_help=0x7f020017;
        public static final int btn_leaf=0x7f020018;
        public static final int btn_pause=0x7f020019;
        public static final int btn_play=0x7f02001a;
        public static final int btn_renren=0x7f02001b;
        public static final int btn_set_green=0x7f02001c;
        public static final int btn_sina=0x7f02001d;
        public static final int btn_tx=0x7f02001e;
        public static final int closeslp=0x7f02001f;
        public static final int closeslp_hover=0x7f020020;
        public static final int clssoundlight=0x7f020021;
        public static final int clssoundnormal=0x7f020022;
        public static final int collight=0x7f020023;
        public static final int colnormal=0x7f020024;
        public static final int delete=0x7f020025;
        public static final int detail_back_select=0x7f020026;
        public static final int detail_index_select=0x7f020027;
        public static final int dog=0x7f020028;
        public static final int doghead=0x7f020029;
        public static final int dot=0x7f02002a;
        public static final int dot_highlight=0x7f02002b;
        public static final int downbhov=0x7f02002c;
        public static final int downboxb=0x7f02002d;
        public static final int downboxl=0x7f02002e;
        public static final int downboxm=0x7f02002f;
        public static final int downboxr=0x7f020030;
        public static final int downlhov=0x7f020031;
        public static final int downmhov=0x7f020032;
        public static final int downnormalb=0x7f020033;
        public static final int downnormall=0x7f020034;
        public static final int downnormalm=0x7f020035;
        public static final int downnormalr=0x7f020036;
        public static final int downrhov=0x7f020037;
        public static final int empty_loadbar=0x7f020038;
        public static final int fenxschool=0x7f020039;
        public static final int finish=0x7f02003a;
        public static final int finishhover=0x7f02003b;
        public static final int foot_bg=0x7f02003c;
        public static final int full_screen_xml=0x7f02003d;
        public static final int fullscreenlight=0x7f02003e;
        public static final int fullscreennormal=0x7f02003f;
        public static final int help1=0x7f020040;
        public static final int help2=0x7f020041;
        public static final int help3=0x7f020042;
        public static final int help_bg=0x7f020043;
        public static final int help_bottom=0x7f020044;
        public static final int help_logo=0x7f020045;
        public static final int helpgreen=0x7f020046;
        public static final int helphover=0x7f020047;
        public static final int hook=0x7f020048;
        public static final int ic_launcher=0x7f020049;
        public static final int ic_preference_first_normal=0x7f02004a;
        public static final int ic_preference_last_normal=0x7f02004b;
        public static final int ic_preference_normal=0x7f02004c;
        public static final int ic_preference_one_normal=0x7f02004d;
        public static final int item_fav=0x7f02004e;
        public static final int item_four=0x7f02004f;
        public static final int item_hover_xml=0x7f020050;
        public static final int item_loading=0x7f020051;
        public static final int item_six=0x7f020052;
        public static final int item_two=0x7f020053;
        public static final int itembg=0x7f020054;
        public static final int lbtn_xml=0x7f020055;
        public static final int lbtnhov=0x7f020056;
        public static final int lbtnnor=0x7f020057;
        public static final int leaf_hov=0x7f020058;
        public static final int leaf_nor=0x7f020059;
        public static final int loadbar=0x7f02005a;
        public static final int logo=0x7f02005b;
        public static final int modebox=0x7f02005c;
        public static final int modetitle=0x7f02005d;
        public static final int morehov=0x7f02005e;
        public static final int morenor=0x7f02005f;
        public static final int netease_icon=0x7f020060;
        public static final int one_loop_xml=0x7f020061;
        public static final int onelooplight=0x7f020062;
        public static final int oneloopnormal=0x7f020063;
        public static final int panel=0x7f020064;
        public static final int pause=0x7f020065;
        public static final int pausehover=0x7f020066;
        public static final int play=0x7f020067;
        public static final int play_seekbar_box=0x7f020068;
        public static final int playback_progress_bar=0x7f020069;
        public static final int playbtn_box=0x7f02006a;
        public static final int playhover=0x7f02006b;
        public static final int qbadro_bg=0x7f02006c;
        public static final int rbtn_xml=0x7f02006d;
        public static final int rbtnhov=0x7f02006e;
        public static final int rbtnnor=0x7f02006f;
        public static final int renren_connect_icon=0x7f020070;
        public static final int renren_connect_icon_hover=0x7f020071;
        public static final int scroll=0x7f020072;
        public static final int scroll_point=0x7f020073;
        public static final int seekbar_style=0x7f020074;
        public static final int selector_bg=0x7f020075;
        public static final int set_finish_xml=0x7f020076;
        public static final int setgreen=0x7f020077;
        public static final int setgreen_hover=0x7f020078;
        public static final int sethov=0x7f020079;
        public static final int setmiddle=0x7f02007a;
        public static final int setnor=0x7f02007b;
        public static final int settop=0x7f02007c;
        public static final int sharehov=0x7f02007d;
        public static final int sharenor=0x7f02007e;
        public static final int sina_icon=0x7f02007f;
        public static final int sinaweibo=0x7f020080;
        public static final int sinaweibo_hover=0x7f020081;
        public static final int sleep_close_btn=0x7f020082;
        public static final int sleeplight=0x7f020083;
        public static final int sleepnormal=0x7f020084;
        public static final int slioff=0x7f020085;
        public static final int slion=0x7f020086;
        public static final int sohu_icon=0x7f020087;
        public static final int sound_close_xml=0x7f020088;
        public static final int sound_normal_xml=0x7f020089;
        public static final int soundlight=0x7f02008a;
        public static final int soundnormal=0x7f02008b;
        public static final int spause=0x7f02008c;
        public static final int star_blank=0x7f02008d;
        public static final int star_gray=0x7f02008e;
        public static final int star_light=0x7f02008f;
        public static final int success=0x7f020090;
        public static final int sytlebar=0x7f020091;
        public static final int tencent_icon=0x7f020092;
        public static final int thumb=0x7f020093;
        public static final int title_button_normal=0x7f020094;
        public static final int title_button_selected=0x7f020095;
        public static final int title_home_normal=0x7f020096;
        public static final int title_home_selected=0x7f020097;
        public static final int titlebar_lightgray_bg=0x7f020098;
        public static final int touming=0x7f020099;
        public static final int tpb_an=0x7f02009a;
        public static final int tpb_an_on=0x7f02009b;
        public static final int tpb_bg=0x7f02009c;
        public static final int tpb_color=0x7f02009d;
        public static final int txweibo=0x7f02009e;
        public static final int txweibo_hover=0x7f02009f;
        public static final int vedboxb=0x7f0200a0;
        public static final int vedboxbh=0x7f0200a1;
        public static final int vedboxl=0x7f0200a2;
        public static final int vedboxlh=0x7f0200a3;
        public static final int vedboxm=0x7f0200a4;
        public static final int vedboxmh=0x7f0200a5;
        public static final int vedboxr=0x7f0200a6;
        public static final int vedboxrh=0x7f0200a7;
        public static final int volume_seekbar_style=0x7f0200a8;
        public static final int volume_thumb=0x7f0200a9;
        public static final int welcome=0x7f0200aa;
        public static final int woff=0x7f0200ab;
        public static final int won=0x7f0200ac;
    }
    public static final class id {
        public static final int accountbind_back=0x7f090002;
        public static final int accountbind_index=0x7f090004;
        public static final int accountbind_layout=0x7f090000;
        public static final int accountbind_netease=0x7f090011;
        public static final int accountbind_sina=0x7f090005;
        public static final int accountbind_sohu=0x7f09000d;
        public static final int accountbind_tencent=0x7f090009;
        public static final int accountbind_textView=0x7f090003;
        public static final int accountbind_title=0x7f090001;
        public static final int ad_layout=0x7f090081;
        public static final int adv_layout=0x7f090030;
        public static final int alllooplight_btn=0x7f09007a;
        public static final int back_layout=0x7f090066;
        public static final int cancle_btn=0x7f090061;
        public static final int colse_help_btn=0x7f090018;
        public static final int content_layout=0x7f09001a;
        public static final int current_layout=0x7f09006b;
        public static final int current_song_tv=0x7f09006d;
        public static final int current_title_tv=0x7f09006c;
        public static final int distanct_tv=0x7f09005f;
        public static final int dog=0x7f090032;
        public static final int dog_head_iv=0x7f09005e;
        public static final int dog_head_layout=0x7f09005d;
        public static final int domobAd=0x7f090063;
        public static final int explorerWindow=0x7f090064;
        public static final int fav_btn=0x7f09002b;
        public static final int finish_btn=0x7f09004b;
        public static final int five_start_iv=0x7f090043;
        public static final int four_btn=0x7f090029;
        public static final int four_five_hook=0x7f090053;
        public static final int four_start_iv=0x7f090042;
        public static final int fourtyfive_btn=0x7f090052;
        public static final int fullscreenlight_btn=0x7f09007c;
        public static final int go_home_btn=0x7f090017;
        public static final int gridview_item_bg=0x7f090034;
        public static final int help_layout=0x7f09001c;
        public static final int help_left_btn=0x7f09001b;
        public static final int help_right_btn=0x7f09001d;
        public static final int imageView1=0x7f090019;
        public static final int imageView_bottom=0x7f090036;
        public static final int imageView_right=0x7f090038;
        public static final int image_middle=0x7f090044;
        public static final int img_src_layout=0x7f09001e;
        public static final int inputverifier_back=0x7f090021;
        public static final int inputverifier_layout=0x7f09001f;
        public static final int inputverifier_ok=0x7f090023;
        public static final int inputverifier_title_layout=0x7f090020;
        public static final int item_del_img=0x7f090046;
        public static final int item_img_bg=0x7f090039;
        public static final int item_progressbar=0x7f09003b;
        public static final int item_touming_img=0x7f090045;
        public static final int lbtnhov=0x7f090056;
        public static final int left_lay=0x7f090037;
        public static final int lin_foot=0x7f09002d;
        public static final int main_help_btn=0x7f090026;
        public static final int main_help_layout=0x7f090016;
        public static final int main_page_layout=0x7f09002c;
        public static final int main_set_btn=0x7f090025;
        public static final int main_tab_layout=0x7f090027;
        public static final int main_top_layout=0x7f090024;
        public static final int middle_lay=0x7f090035;
        public static final int more_btn=0x7f090031;
        public static final int moreitem_about_icon=0x7f090012;
        public static final int moreitem_account_icon=0x7f09000a;
        public static final int moreitem_feedback_icon=0x7f09000e;
        public static final int moreitem_setting_icon=0x7f090006;
        public static final int nav_bar=0x7f090065;
        public static final int netease_imageview=0x7f090014;
        public static final int netease_textview=0x7f090013;
        public static final int next_layout=0x7f09006e;
        public static final int next_song_tv=0x7f090070;
        public static final int next_title_tv=0x7f09006f;
        public static final int oauth=0x7f090086;
        public static final int one_start=0x7f09003e;
        public static final int one_start_iv=0x7f09003f;
        public static final int onelooplight_btn=0x7f090079;
        public static final int page_gridview=0x7f090047;
        public static final int page_scr_bottom=0x7f090048;
        public static final int paly_btn=0x7f090074;
        public static final int panel_item=0x7f090059;
        public static final int pause_btn=0x7f090075;
        public static final int pause_iv=0x7f09003d;
        public static final int percent_progress_tv=0x7f09003c;
        public static final int play_bar_layout=0x7f090073;
        public static final int play_pro_layout=0x7f090071;
        public static final int pre_layout=0x7f090068;
        public static final int pre_song_tv=0x7f09006a;
        public static final int pre_title_tv=0x7f090069;
        public static final int progressbar_layout=0x7f09003a;
        public static final int rbtnhov=0x7f090058;
        public static final int scroll_btn=0x7f090072;
        public static final int set_btn=0x7f09002f;
        public static final int set_title=0x7f09004a;
        public static final int set_top=0x7f090049;
        public static final int share_btn=0x7f09002e;
        public static final int share_item=0x7f09005a;
        public static final int share_page_gridview=0x7f090057;
        public static final int sina_imageview=0x7f090008;
        public static final int sina_textview=0x7f090007;
        public static final int six_btn=0x7f09002a;
        public static final int six_hook=0x7f090055;
        public static final int sixty_btn=0x7f090054;
        public static final int sleep_top_iv=0x7f090062;
        public static final int sleep_unit_tv=0x7f090060;
        public static final int sleeplight_btn=0x7f09007b;
        public static final int sohu_imageview=0x7f090010;
        public static final int sohu_textview=0x7f09000f;
        public static final int sound_bar=0x7f090078;
        public static final int soundclose_btn=0x7f090077;
        public static final int soundlight_btn=0x7f090076;
        public static final int succ=0x7f09005b;
        public static final int temp_layout=0x7f090033;
        public static final int tencent_imageview=0x7f09000c;
        public static final int tencent_textview=0x7f09000b;
        public static final int text1=0x7f09005c;
        public static final int three_btn=0x7f090050;
        public static final int three_hook=0x7f090051;
        public static final int three_start_iv=0x7f090041;
        public static final int title=0x7f090085;
        public static final int two_btn=0x7f090028;
        public static final int two_hook=0x7f09004f;
        public static final int two_start_iv=0x7f090040;
        public static final int two_tv=0x7f09004e;
        public static final int verifier_text=0x7f090022;
        public static final int video_back=0x7f090067;
        public static final int video_lbtn=0x7f09007f;
        public static final int video_player_vv=0x7f09007e;
        public static final int video_rbtn=0x7f090080;
        public static final int videoplayer_bottom_layout=0x7f090082;
        public static final int videoplayer_top_layout=0x7f09007d;
        public static final int webView=0x7f090015;
        public static final int webview_layout=0x7f090083;
        public static final int weibo_back_btn=0x7f090084;
        public static final int woff_btn=0x7f09004d;
        public static final int won_btn=0x7f09004c;
    }
    public static final class layout {
        public static final int accountbind=0x7f030000;
        public static final int common_web_activity=0x7f030001;
        public static final int help1=0x7f030002;
        public static final int help_activity=0x7f030003;
        public static final int inputverifier=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_gridview_item=0x7f030006;
        public static final int page_view=0x7f030007;
        public static final int set_activity=0x7f030008;
        public static final int share_activity=0x7f030009;
        public static final int share_item=0x7f03000a;
        public static final int sharemain=0x7f03000b;
        public static final int sleep_dialog=0x7f03000c;
        public static final int test=0x7f03000d;
        public static final int top_nav_bar=0x7f03000e;
        public static final int video_bottom_bar=0x7f03000f;
        public static final int videoplayer=0x7f030010;
        public static final int webview=0x7f030011;
        public static final int weibo_item=0x7f030012;
        public static final int welcome=0x7f030013;
    }
    public static final class string {
        public static final int app_name=0x7f060002;
        public static final int client_url=0x7f060000;
        public static final int hello=0x7f060001;
        public static final int loading=0x7f060003;
        public static final int no_net_song_tip=0x7f060009;
        public static final int no_net_tip=0x7f060007;
        public static final int no_sdcard_tip=0x7f060008;
        public static final int no_wifi_tip=0x7f060006;
        public static final int share_sina_content=0x7f060004;
        public static final int share_tencent_content=0x7f060005;
    }
    public static final class style {
        public static final int common_imageview_style=0x7f080001;
        public static final int common_layout_style=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a cn_domob_android_ads_DomobAdView.
           @see #cn_domob_android_ads_DomobAdView_backgroundColor
           @see #cn_domob_android_ads_DomobAdView_keywords
           @see #cn_domob_android_ads_DomobAdView_primaryTextColor
           @see #cn_domob_android_ads_DomobAdView_refreshInterval
           @see #cn_domob_android_ads_DomobAdView_spots
         */
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
           <p>This symbol is the offset where the {@link com.drabedex.android.songs.R.attr#backgroundColor}
           attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
         */
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor=0;
        /**
           <p>This symbol is the offset where the {@link com.drabedex.android.songs.R.attr#primaryTextColor}
           attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
         */
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor=1;
        /**
           <p>This symbol is the offset where the {@link com.drabedex.android.songs.R.attr#keywords}
           attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
         */
        public static final int cn_domob_android_ads_DomobAdView_keywords=2;
        /**
           <p>This symbol is the offset where the {@link com.drabedex.android.songs.R.attr#refreshInterval}
           attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
         */
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval=4;
        /**
           <p>This symbol is the offset where the {@link com.drabedex.android.songs.R.attr#spots}
           attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
         */
        public static final int cn_domob_android_ads_DomobAdView_spots=3;
    };
    public static final class xml {
        public static final int set_preference=0x7f050000;
    }
}
