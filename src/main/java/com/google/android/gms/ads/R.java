package com.google.android.gms.ads;

public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = new int[]{2130771999, 2130772000, 2130772001};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = new int[]{2130772040, 2130772041, 2130772042};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] MapAttrs = new int[]{2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058};
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131427603;
    }

    public static final class string {
        public static final int accept = 2131230823;
        public static final int common_android_wear_notification_needs_update_text = 2131230734;
        public static final int common_android_wear_update_text = 2131230735;
        public static final int common_android_wear_update_title = 2131230736;
        public static final int common_google_play_services_enable_button = 2131230737;
        public static final int common_google_play_services_enable_text = 2131230738;
        public static final int common_google_play_services_enable_title = 2131230739;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131230740;
        public static final int common_google_play_services_install_button = 2131230741;
        public static final int common_google_play_services_install_text_phone = 2131230742;
        public static final int common_google_play_services_install_text_tablet = 2131230743;
        public static final int common_google_play_services_install_title = 2131230744;
        public static final int common_google_play_services_invalid_account_text = 2131230745;
        public static final int common_google_play_services_invalid_account_title = 2131230746;
        public static final int common_google_play_services_needs_enabling_title = 2131230747;
        public static final int common_google_play_services_network_error_text = 2131230748;
        public static final int common_google_play_services_network_error_title = 2131230749;
        public static final int common_google_play_services_notification_needs_installation_title = 2131230750;
        public static final int common_google_play_services_notification_needs_update_title = 2131230751;
        public static final int common_google_play_services_notification_ticker = 2131230752;
        public static final int common_google_play_services_sign_in_failed_text = 2131230753;
        public static final int common_google_play_services_sign_in_failed_title = 2131230754;
        public static final int common_google_play_services_unknown_issue = 2131230755;
        public static final int common_google_play_services_unsupported_text = 2131230756;
        public static final int common_google_play_services_unsupported_title = 2131230757;
        public static final int common_google_play_services_update_button = 2131230758;
        public static final int common_google_play_services_update_text = 2131230759;
        public static final int common_google_play_services_update_title = 2131230760;
        public static final int common_open_on_phone = 2131230761;
        public static final int common_signin_button_text = 2131230762;
        public static final int common_signin_button_text_long = 2131230763;
        public static final int commono_google_play_services_api_unavailable_text = 2131230764;
        public static final int create_calendar_message = 2131230827;
        public static final int create_calendar_title = 2131230828;
        public static final int decline = 2131230829;
        public static final int store_picture_message = 2131230872;
        public static final int store_picture_title = 2131230873;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296261;
    }

    public static final class id {
        public static final int adjust_height = 2131623962;
        public static final int adjust_width = 2131623963;
        public static final int hybrid = 2131623964;
        public static final int none = 2131623953;
        public static final int normal = 2131623949;
        public static final int satellite = 2131623965;
        public static final int terrain = 2131623966;
        public static final int wrap_content = 2131623977;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837567;
        public static final int common_ic_googleplayservices = 2130837568;
        public static final int common_signin_btn_icon_dark = 2130837569;
        public static final int common_signin_btn_icon_disabled_dark = 2130837570;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837571;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837572;
        public static final int common_signin_btn_icon_disabled_light = 2130837573;
        public static final int common_signin_btn_icon_focus_dark = 2130837574;
        public static final int common_signin_btn_icon_focus_light = 2130837575;
        public static final int common_signin_btn_icon_light = 2130837576;
        public static final int common_signin_btn_icon_normal_dark = 2130837577;
        public static final int common_signin_btn_icon_normal_light = 2130837578;
        public static final int common_signin_btn_icon_pressed_dark = 2130837579;
        public static final int common_signin_btn_icon_pressed_light = 2130837580;
        public static final int common_signin_btn_text_dark = 2130837581;
        public static final int common_signin_btn_text_disabled_dark = 2130837582;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837583;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837584;
        public static final int common_signin_btn_text_disabled_light = 2130837585;
        public static final int common_signin_btn_text_focus_dark = 2130837586;
        public static final int common_signin_btn_text_focus_light = 2130837587;
        public static final int common_signin_btn_text_light = 2130837588;
        public static final int common_signin_btn_text_normal_dark = 2130837589;
        public static final int common_signin_btn_text_normal_light = 2130837590;
        public static final int common_signin_btn_text_pressed_dark = 2130837591;
        public static final int common_signin_btn_text_pressed_light = 2130837592;
        public static final int ic_plusone_medium_off_client = 2130837615;
        public static final int ic_plusone_small_off_client = 2130837616;
        public static final int ic_plusone_standard_off_client = 2130837617;
        public static final int ic_plusone_tall_off_client = 2130837618;
        public static final int powered_by_google_dark = 2130837639;
        public static final int powered_by_google_light = 2130837640;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131558423;
        public static final int common_signin_btn_dark_text_default = 2131558424;
        public static final int common_signin_btn_dark_text_disabled = 2131558425;
        public static final int common_signin_btn_dark_text_focused = 2131558426;
        public static final int common_signin_btn_dark_text_pressed = 2131558427;
        public static final int common_signin_btn_default_background = 2131558428;
        public static final int common_signin_btn_light_text_default = 2131558429;
        public static final int common_signin_btn_light_text_disabled = 2131558430;
        public static final int common_signin_btn_light_text_focused = 2131558431;
        public static final int common_signin_btn_light_text_pressed = 2131558432;
        public static final int common_signin_btn_text_dark = 2131558784;
        public static final int common_signin_btn_text_light = 2131558785;
    }

    public static final class attr {
        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int cameraBearing = 2130772044;
        public static final int cameraTargetLat = 2130772045;
        public static final int cameraTargetLng = 2130772046;
        public static final int cameraTilt = 2130772047;
        public static final int cameraZoom = 2130772048;
        public static final int circleCrop = 2130772042;
        public static final int imageAspectRatio = 2130772041;
        public static final int imageAspectRatioAdjust = 2130772040;
        public static final int liteMode = 2130772049;
        public static final int mapType = 2130772043;
        public static final int uiCompass = 2130772050;
        public static final int uiMapToolbar = 2130772058;
        public static final int uiRotateGestures = 2130772051;
        public static final int uiScrollGestures = 2130772052;
        public static final int uiTiltGestures = 2130772053;
        public static final int uiZoomControls = 2130772054;
        public static final int uiZoomGestures = 2130772055;
        public static final int useViewLifecycle = 2130772056;
        public static final int zOrderOnTop = 2130772057;
    }
}
