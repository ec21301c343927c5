package com.ixvirex.android.quick_app_launcher;

public final class R {
    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
    }

    public static final class array {
        public static final int menu_task_operation = 2131099648;
    }

    public static final class attr {
        public static final int adSize = 2130771971;
        public static final int adSizes = 2130771972;
        public static final int adUnitId = 2130771973;
        public static final int appTheme = 2130771994;
        public static final int buyButtonAppearance = 2130772001;
        public static final int buyButtonHeight = 2130771998;
        public static final int buyButtonText = 2130772000;
        public static final int buyButtonWidth = 2130771999;
        public static final int cameraBearing = 2130771975;
        public static final int cameraTargetLat = 2130771976;
        public static final int cameraTargetLng = 2130771977;
        public static final int cameraTilt = 2130771978;
        public static final int cameraZoom = 2130771979;
        public static final int childSize = 2130771968;
        public static final int dragndrop_background = 2130771992;
        public static final int environment = 2130771995;
        public static final int expanded_height = 2130771990;
        public static final int fragmentMode = 2130771997;
        public static final int fragmentStyle = 2130771996;
        public static final int fromDegrees = 2130771969;
        public static final int grabber = 2130771991;
        public static final int leftHolderWidth = 2130771988;
        public static final int mapType = 2130771974;
        public static final int maskedWalletDetailsBackground = 2130772004;
        public static final int maskedWalletDetailsButtonBackground = 2130772006;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772005;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772003;
        public static final int maskedWalletDetailsLogoImageType = 2130772008;
        public static final int maskedWalletDetailsLogoTextColor = 2130772007;
        public static final int maskedWalletDetailsTextAppearance = 2130772002;
        public static final int normal_height = 2130771989;
        public static final int remove_mode = 2130771993;
        public static final int toDegrees = 2130771970;
        public static final int uiCompass = 2130771980;
        public static final int uiRotateGestures = 2130771981;
        public static final int uiScrollGestures = 2130771982;
        public static final int uiTiltGestures = 2130771983;
        public static final int uiZoomControls = 2130771984;
        public static final int uiZoomGestures = 2130771985;
        public static final int useViewLifecycle = 2130771986;
        public static final int zOrderOnTop = 2130771987;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131165184;
        public static final int common_signin_btn_dark_text_default = 2131165185;
        public static final int common_signin_btn_dark_text_disabled = 2131165186;
        public static final int common_signin_btn_dark_text_focused = 2131165187;
        public static final int common_signin_btn_dark_text_pressed = 2131165188;
        public static final int common_signin_btn_default_background = 2131165189;
        public static final int common_signin_btn_light_text_default = 2131165190;
        public static final int common_signin_btn_light_text_disabled = 2131165191;
        public static final int common_signin_btn_light_text_focused = 2131165192;
        public static final int common_signin_btn_light_text_pressed = 2131165193;
        public static final int common_signin_btn_text_dark = 2131165209;
        public static final int common_signin_btn_text_light = 2131165210;
        public static final int opaque_black = 2131165194;
        public static final int transparent_black = 2131165195;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131165196;
        public static final int wallet_bright_foreground_holo_dark = 2131165197;
        public static final int wallet_bright_foreground_holo_light = 2131165198;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131165199;
        public static final int wallet_dim_foreground_holo_dark = 2131165200;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131165201;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131165202;
        public static final int wallet_highlighted_text_holo_dark = 2131165203;
        public static final int wallet_highlighted_text_holo_light = 2131165204;
        public static final int wallet_hint_foreground_holo_dark = 2131165205;
        public static final int wallet_hint_foreground_holo_light = 2131165206;
        public static final int wallet_holo_blue_light = 2131165207;
        public static final int wallet_link_text_light = 2131165208;
        public static final int wallet_primary_text_holo_light = 2131165211;
        public static final int wallet_secondary_text_holo_dark = 2131165212;
    }

    public static final class dimen {
        public static final int app_grid_cell_spacing = 2131296256;
        public static final int app_icon_height = 2131296257;
        public static final int app_icon_width = 2131296258;
        public static final int appgrid_cell_height = 2131296259;
        public static final int appgrid_cell_width = 2131296260;
        public static final int menuChildSize = 2131296261;
        public static final int menuFromDegrees = 2131296262;
        public static final int menuToDegrees = 2131296263;
    }

    public static final class drawable {
        public static final int app_chathead_icon = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int app_notification_icon = 2130837506;
        public static final int app_widget_icon = 2130837507;
        public static final int button_background_transparent = 2130837508;
        public static final int circle = 2130837509;
        public static final int circle_more_detail = 2130837510;
        public static final int clear_search = 2130837511;
        public static final int common_full_open_on_phone = 2130837512;
        public static final int common_ic_googleplayservices = 2130837513;
        public static final int common_signin_btn_icon_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837516;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837517;
        public static final int common_signin_btn_icon_disabled_light = 2130837518;
        public static final int common_signin_btn_icon_focus_dark = 2130837519;
        public static final int common_signin_btn_icon_focus_light = 2130837520;
        public static final int common_signin_btn_icon_light = 2130837521;
        public static final int common_signin_btn_icon_normal_dark = 2130837522;
        public static final int common_signin_btn_icon_normal_light = 2130837523;
        public static final int common_signin_btn_icon_pressed_dark = 2130837524;
        public static final int common_signin_btn_icon_pressed_light = 2130837525;
        public static final int common_signin_btn_text_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837528;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837529;
        public static final int common_signin_btn_text_disabled_light = 2130837530;
        public static final int common_signin_btn_text_focus_dark = 2130837531;
        public static final int common_signin_btn_text_focus_light = 2130837532;
        public static final int common_signin_btn_text_light = 2130837533;
        public static final int common_signin_btn_text_normal_dark = 2130837534;
        public static final int common_signin_btn_text_normal_light = 2130837535;
        public static final int common_signin_btn_text_pressed_dark = 2130837536;
        public static final int common_signin_btn_text_pressed_light = 2130837537;
        public static final int composer_button = 2130837538;
        public static final int composer_button_normal = 2130837539;
        public static final int composer_button_pressed = 2130837540;
        public static final int composer_icn_plus = 2130837541;
        public static final int composer_icn_plus_normal = 2130837542;
        public static final int composer_icn_plus_pressed = 2130837543;
        public static final int google_play_store = 2130837544;
        public static final int grid_borders = 2130837545;
        public static final int ic_launcher = 2130837546;
        public static final int ic_plusone_medium_off_client = 2130837547;
        public static final int ic_plusone_small_off_client = 2130837548;
        public static final int ic_plusone_standard_off_client = 2130837549;
        public static final int ic_plusone_tall_off_client = 2130837550;
        public static final int img = 2130837551;
        public static final int menu = 2130837552;
        public static final int microphone = 2130837553;
        public static final int powered_by_google_dark = 2130837554;
        public static final int powered_by_google_light = 2130837555;
        public static final int recent_icon = 2130837556;
        public static final int rsz_circle_more_detail = 2130837557;
    }

    public static final class id {
        public static final int appGrid = 2131230773;
        public static final int appWidget = 2131230744;
        public static final int appsGrid = 2131230759;
        public static final int arc_menu_2 = 2131230766;
        public static final int book_now = 2131230740;
        public static final int btnClearSearch = 2131230770;
        public static final int btnRecentApps = 2131230771;
        public static final int btnSearchMarket = 2131230772;
        public static final int btnVoiceSearch = 2131230769;
        public static final int buyButton = 2131230734;
        public static final int buy_now = 2131230739;
        public static final int buy_with_google = 2131230738;
        public static final int classic = 2131230741;
        public static final int control_hint = 2131230764;
        public static final int control_layout = 2131230763;
        public static final int fling = 2131230725;
        public static final int grayscale = 2131230742;
        public static final int holo_dark = 2131230729;
        public static final int holo_light = 2131230730;
        public static final int hybrid = 2131230724;
        public static final int icoRecentApps = 2131230757;
        public static final int icoSearchApps = 2131230753;
        public static final int icoVoiceSearch = 2131230756;
        public static final int iconRecentApps = 2131230751;
        public static final int iconSearchApps = 2131230747;
        public static final int iconVoiceSearch = 2131230750;
        public static final int item_layout = 2131230762;
        public static final int listView = 2131230767;
        public static final int loadingPanel = 2131230774;
        public static final int match_parent = 2131230736;
        public static final int monochrome = 2131230743;
        public static final int nSearchBar = 2131230746;
        public static final int nSearchPanel = 2131230748;
        public static final int none = 2131230720;
        public static final int normal = 2131230721;
        public static final int pbAppGrid = 2131230761;
        public static final int production = 2131230731;
        public static final int rate = 2131230778;
        public static final int relative = 2131230765;
        public static final int rlAppGrid = 2131230758;
        public static final int sandbox = 2131230732;
        public static final int satellite = 2131230722;
        public static final int searchBar = 2131230752;
        public static final int searchPanel = 2131230754;
        public static final int searchTextHolder = 2131230745;
        public static final int selectionDetails = 2131230735;
        public static final int settingButton = 2131230775;
        public static final int settings = 2131230776;
        public static final int share = 2131230777;
        public static final int slide = 2131230726;
        public static final int slideLeft = 2131230728;
        public static final int slideRight = 2131230727;
        public static final int strict_sandbox = 2131230733;
        public static final int terrain = 2131230723;
        public static final int tvSearchApp = 2131230755;
        public static final int tvnSearchApp = 2131230749;
        public static final int txtNoResult = 2131230760;
        public static final int txtSearch = 2131230768;
        public static final int wrap_content = 2131230737;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class layout {
        public static final int app_notification_layout = 2130903040;
        public static final int app_organizer_widget_layout = 2130903041;
        public static final int apps_grid = 2130903042;
        public static final int arc_menu = 2130903043;
        public static final int floating_window = 2130903044;
        public static final int option_list = 2130903045;
        public static final int ray_menu = 2130903046;
        public static final int search_app_dialog = 2130903047;
        public static final int search_dropdown_item = 2130903048;
    }

    public static final class menu {
        public static final int app_options_menu = 2131558400;
    }

    public static final class string {
        public static final int Clear_search = 2131427328;
        public static final int accept = 2131427329;
        public static final int app_description = 2131427330;
        public static final int app_icon = 2131427331;
        public static final int app_name = 2131427332;
        public static final int apps_manager = 2131427333;
        public static final int close_it_ = 2131427334;
        public static final int common_android_wear_notification_needs_update_text = 2131427335;
        public static final int common_android_wear_update_text = 2131427336;
        public static final int common_android_wear_update_title = 2131427337;
        public static final int common_google_play_services_enable_button = 2131427338;
        public static final int common_google_play_services_enable_text = 2131427339;
        public static final int common_google_play_services_enable_title = 2131427340;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131427341;
        public static final int common_google_play_services_install_button = 2131427342;
        public static final int common_google_play_services_install_text_phone = 2131427343;
        public static final int common_google_play_services_install_text_tablet = 2131427344;
        public static final int common_google_play_services_install_title = 2131427345;
        public static final int common_google_play_services_invalid_account_text = 2131427346;
        public static final int common_google_play_services_invalid_account_title = 2131427347;
        public static final int common_google_play_services_needs_enabling_title = 2131427348;
        public static final int common_google_play_services_network_error_text = 2131427349;
        public static final int common_google_play_services_network_error_title = 2131427350;
        public static final int common_google_play_services_notification_needs_installation_title = 2131427351;
        public static final int common_google_play_services_notification_needs_update_title = 2131427352;
        public static final int common_google_play_services_notification_ticker = 2131427353;
        public static final int common_google_play_services_unknown_issue = 2131427354;
        public static final int common_google_play_services_unsupported_text = 2131427355;
        public static final int common_google_play_services_unsupported_title = 2131427356;
        public static final int common_google_play_services_update_button = 2131427357;
        public static final int common_google_play_services_update_text = 2131427358;
        public static final int common_google_play_services_update_title = 2131427359;
        public static final int common_open_on_phone = 2131427360;
        public static final int common_signin_button_text = 2131427361;
        public static final int common_signin_button_text_long = 2131427362;
        public static final int create_calendar_message = 2131427363;
        public static final int create_calendar_title = 2131427364;
        public static final int decline = 2131427365;
        public static final int floating_window = 2131427366;
        public static final int help = 2131427367;
        public static final int hyperlink = 2131427368;
        public static final int message_no_market = 2131427369;
        public static final int message_switch_fail = 2131427370;
        public static final int no_app_found = 2131427371;
        public static final int share = 2131427372;
        public static final int share_body_link = 2131427373;
        public static final int share_body_message = 2131427374;
        public static final int share_dialog_title = 2131427375;
        public static final int store_picture_message = 2131427376;
        public static final int store_picture_title = 2131427377;
        public static final int toggle_turn_off = 2131427378;
        public static final int toggle_turn_on = 2131427379;
        public static final int voice_search = 2131427380;
        public static final int wallet_buy_button_place_holder = 2131427381;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131492864;
        public static final int Theme_Transparent = 2131492865;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131492866;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131492867;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131492868;
        public static final int WalletFragmentDefaultStyle = 2131492869;
        public static final int stylWidgetIcon = 2131492870;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] ArcLayout = {R.attr.childSize, R.attr.fromDegrees, R.attr.toDegrees};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int ArcLayout_childSize = 0;
        public static final int ArcLayout_fromDegrees = 1;
        public static final int ArcLayout_toDegrees = 2;
        public static final int ArcMenu_childSize = 0;
        public static final int ArcMenu_fromDegrees = 1;
        public static final int ArcMenu_toDegrees = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int RayLayout_leftHolderWidth = 0;
        public static final int TouchListView_dragndrop_background = 3;
        public static final int TouchListView_expanded_height = 1;
        public static final int TouchListView_grabber = 2;
        public static final int TouchListView_normal_height = 0;
        public static final int TouchListView_remove_mode = 4;
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int[] ArcMenu = {R.attr.childSize, R.attr.fromDegrees, R.attr.toDegrees};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int[] RayLayout = {R.attr.leftHolderWidth};
        public static final int[] TouchListView = {R.attr.normal_height, R.attr.expanded_height, R.attr.grabber, R.attr.dragndrop_background, R.attr.remove_mode};
        public static final int[] WalletFragmentOptions = {R.attr.appTheme, R.attr.environment, R.attr.fragmentStyle, R.attr.fragmentMode};
        public static final int[] WalletFragmentStyle = {R.attr.buyButtonHeight, R.attr.buyButtonWidth, R.attr.buyButtonText, R.attr.buyButtonAppearance, R.attr.maskedWalletDetailsTextAppearance, R.attr.maskedWalletDetailsHeaderTextAppearance, R.attr.maskedWalletDetailsBackground, R.attr.maskedWalletDetailsButtonTextAppearance, R.attr.maskedWalletDetailsButtonBackground, R.attr.maskedWalletDetailsLogoTextColor, R.attr.maskedWalletDetailsLogoImageType};
    }

    public static final class xml {
        public static final int app_organizer_widget_config = 2131034112;
        public static final int my_admin = 2131034113;
        public static final int preferences = 2131034114;
    }
}
