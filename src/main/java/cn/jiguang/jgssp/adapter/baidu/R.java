package cn.jiguang.jgssp.adapter.baidu;

public final class R {

    public static final class drawable {
        public static final int adsuyi_baidu_platform_icon;
        public static final int adsuyi_baidu_platform_icon2 = 2131230866;
        public static final int adsuyi_baidu_round_icon_close;
        public static final int adsuyi_baidu_shape_27292d_radius8 = 2131230868;
        public static final int adsuyi_baidu_shape_action_button_border_radius6 = 2131230869;
        public static final int adsuyi_baidu_shape_action_button_border_radius6_dark = 2131230870;
        public static final int adsuyi_baidu_shape_fafbfc_radius8 = 2131230871;
        public static final int bd_bg_app_icon = 2131230909;
        public static final int bd_bg_black_round_rectangle = 2131230910;
        public static final int bd_bg_blur_white = 2131230911;
        public static final int bd_bg_hot_recommendation = 2131230912;
        public static final int bd_bg_red_circle = 2131230913;
        public static final int bd_bg_red_rect = 2131230914;
        public static final int bd_bg_red_ribbon_circle = 2131230915;
        public static final int bd_bg_red_ribbon_rect = 2131230916;
        public static final int bd_bg_round_corner_blue = 2131230917;
        public static final int bd_bg_square_round_corner_blue = 2131230918;
        public static final int bd_ic_arrow_up = 2131230919;
        public static final int bd_ic_black_arrow_left = 2131230920;
        public static final int bd_ic_black_cross = 2131230921;
        public static final int bd_ic_black_three_points = 2131230922;
        public static final int bd_ic_blue_no_ad = 2131230923;
        public static final int bd_ic_fallback = 2131230924;
        public static final int bd_ic_fallback_gray = 2131230925;
        public static final int bd_ic_gift_box = 2131230926;
        public static final int bd_ic_gift_ribbon = 2131230927;
        public static final int bd_ic_gold_star = 2131230928;
        public static final int bd_ic_gray_ad = 2131230929;
        public static final int bd_ic_gray_ad_logo = 2131230930;
        public static final int bd_ic_gray_bqt_logo = 2131230931;
        public static final int bd_ic_gray_complaints = 2131230932;
        public static final int bd_ic_gray_cross = 2131230933;
        public static final int bd_ic_gray_cross_black_round = 2131230934;
        public static final int bd_ic_gray_cross_white_oval = 2131230935;
        public static final int bd_ic_gray_left_quot = 2131230936;
        public static final int bd_ic_gray_logo = 2131230937;
        public static final int bd_ic_gray_low_quality = 2131230938;
        public static final int bd_ic_gray_repeat = 2131230939;
        public static final int bd_ic_gray_right_quot = 2131230940;
        public static final int bd_ic_gray_star = 2131230941;
        public static final int bd_ic_gray_unlike = 2131230942;
        public static final int bd_ic_guide_circle = 2131230943;
        public static final int bd_ic_guide_finger = 2131230944;
        public static final int bd_ic_half_gold_star = 2131230945;
        public static final int bd_ic_light_gray_cross = 2131230946;
        public static final int bd_ic_orange_cross = 2131230947;
        public static final int bd_ic_slide_arrow_duplicate = 2131230948;
        public static final int bd_ic_slide_arrow_point = 2131230949;
        public static final int bd_ic_stars = 2131230950;
        public static final int bd_ic_twist_phone = 2131230951;
        public static final int bd_ic_video_play = 2131230952;
        public static final int bd_ic_white_ad_gray_bg = 2131230953;
        public static final int bd_ic_white_ad_logo = 2131230954;
        public static final int bd_ic_white_ad_logo_gray_bg = 2131230955;
        public static final int bd_ic_white_answer_error = 2131230956;
        public static final int bd_ic_white_answer_right = 2131230957;
        public static final int bd_ic_white_apo = 2131230958;
        public static final int bd_ic_white_arrow_left = 2131230959;
        public static final int bd_ic_white_arrow_right = 2131230960;
        public static final int bd_ic_white_bqt_gray_bg = 2131230961;
        public static final int bd_ic_white_bqt_logo = 2131230962;
        public static final int bd_ic_white_bqt_logo_gray_bg = 2131230963;
        public static final int bd_ic_white_comments = 2131230964;
        public static final int bd_ic_white_cross = 2131230965;
        public static final int bd_ic_white_cross_circle_shadow = 2131230966;
        public static final int bd_ic_white_cross_dark_round = 2131230967;
        public static final int bd_ic_white_cross_in_circle = 2131230968;
        public static final int bd_ic_white_dl = 2131230969;
        public static final int bd_ic_white_finger_shadow = 2131230970;
        public static final int bd_ic_white_fullscreen_shrink = 2131230971;
        public static final int bd_ic_white_fullscreen_stretch = 2131230972;
        public static final int bd_ic_white_link = 2131230973;
        public static final int bd_ic_white_logo = 2131230974;
        public static final int bd_ic_white_logo_gray_bg = 2131230975;
        public static final int bd_ic_white_pause = 2131230976;
        public static final int bd_ic_white_pause_gray_round = 2131230977;
        public static final int bd_ic_white_play = 2131230978;
        public static final int bd_ic_white_replay = 2131230979;
        public static final int bd_ic_white_replay_gray_round = 2131230980;
        public static final int bd_ic_white_shake_gesture = 2131230981;
        public static final int bd_ic_white_speed075 = 2131230982;
        public static final int bd_ic_white_speed100 = 2131230983;
        public static final int bd_ic_white_speed125 = 2131230984;
        public static final int bd_ic_white_speed150 = 2131230985;
        public static final int bd_ic_white_speed175 = 2131230986;
        public static final int bd_ic_white_speed200 = 2131230987;
        public static final int bd_ic_white_three_points = 2131230988;
        public static final int bd_ic_white_voice = 2131230989;
        public static final int bd_ic_white_voice_mute = 2131230990;
        public static final int bd_ic_yellow_dl_black_bg = 2131230991;
        public static final int bd_ic_yellow_lp_black_bg = 2131230992;
        public static final int bd_progress_bar_horizontal_blue = 2131230993;
        public static final int bd_rsp_big_red_heart = 2131230994;
        public static final int bd_rsp_small_red_heart = 2131230995;
        public static final int ic_stat_bd_notif_download = 2131231137;

        static {
            adsuyi_baidu_platform_icon = 2131230865;
            adsuyi_baidu_round_icon_close = 2131230867;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int adsuyi_baidu_banner_content_container;
        public static final int adsuyi_baidu_banner_iv_close;
        public static final int adsuyi_baidu_banner_iv_pic;
        public static final int adsuyi_baidu_banner_tv_ad_target = 2131296601;
        public static final int adsuyi_baidu_banner_tv_desc;
        public static final int adsuyi_baidu_banner_tv_title;
        public static final int btn_action = 2131296837;
        public static final int button1 = 2131296883;
        public static final int button2 = 2131296884;
        public static final int content_layout = 2131296951;
        public static final int content_status = 2131296952;
        public static final int content_text = 2131296953;
        public static final int desc = 2131296997;
        public static final int icon = 2131297191;
        public static final int left_icon = 2131298248;
        public static final int notification_container = 2131298550;
        public static final int notification_title = 2131298557;
        public static final int progress = 2131298597;
        public static final int progress_bar = 2131298599;
        public static final int title = 2131299257;

        static {
            adsuyi_baidu_banner_content_container = 2131296598;
            adsuyi_baidu_banner_iv_close = 2131296599;
            adsuyi_baidu_banner_iv_pic = 2131296600;
            adsuyi_baidu_banner_tv_desc = 2131296602;
            adsuyi_baidu_banner_tv_title = 2131296603;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int adsuyi_baidu_banner_template_style_left_pic;
        public static final int baidu_mobads_notification_layout = 2131493116;
        public static final int mobads_cutom_notification_layout = 2131493632;

        static {
            adsuyi_baidu_banner_template_style_left_pic = 2131493109;
        }

        private layout() {
        }
    }

    private R() {
    }

    public static final class anim {
        public static final int adsuyi_baidu_alpha_enter = 2130771986;
        public static final int adsuyi_baidu_alpha_exit = 2130771987;

        private anim() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755048;

        private string() {
        }
    }

    public static final class style {
        public static final int adsuyi_baidu_alpha_enter_exit = 2131821154;
        public static final int adsuyi_baidu_notice_dialog = 2131821155;
        public static final int bd_activity_dialog_theme = 2131821164;
        public static final int bd_custom_notification_text = 2131821165;
        public static final int bd_custom_notification_title = 2131821166;
        public static final int bd_custom_progress_bar = 2131821167;

        private style() {
        }
    }

    public static final class xml {
        public static final int adsuyi_baidu_provider_paths = 2131951617;
        public static final int bd_file_paths = 2131951618;

        private xml() {
        }
    }
}
