package com.ixlelio;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int exampleColor = 0x7f0301c6;

    public static final int exampleDimension = 0x7f0301c7;

    public static final int exampleDrawable = 0x7f0301c8;

    public static final int exampleString = 0x7f0301c9;

    public static final int infoText = 0x7f030255;

    public static final int settingItemSubtitle = 0x7f0303ec;

    public static final int settingItemTitle = 0x7f0303ed;

    public static final int settingsSubTitle = 0x7f0303ee;

    public static final int settingsTitle = 0x7f0303ef;

    public static final int text = 0x7f030472;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int gray_200 = 0x7f050069;

    public static final int gray_400 = 0x7f05006a;

    public static final int gray_600 = 0x7f05006b;

    public static final int grey = 0x7f05006c;

    public static final int ic_launcher_background = 0x7f05006f;

    public static final int light_blue_400 = 0x7f050070;

    public static final int light_blue_600 = 0x7f050071;

    public static final int primary = 0x7f0502e4;

    public static final int purple_100 = 0x7f0502ed;

    public static final int purple_200 = 0x7f0502ee;

    public static final int purple_500 = 0x7f0502ef;

    public static final int purple_700 = 0x7f0502f0;

    public static final int red_danger = 0x7f0502f1;

    public static final int switch_thumb_color = 0x7f0502f8;

    public static final int switch_track_color = 0x7f0502ff;

    public static final int teal_200 = 0x7f050300;

    public static final int teal_700 = 0x7f050301;

    public static final int transparent = 0x7f050304;

    public static final int white = 0x7f050305;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f060051;

    public static final int activity_vertical_margin = 0x7f060052;

    public static final int font_m = 0x7f060095;

    public static final int font_s = 0x7f060096;

    public static final int font_xxl = 0x7f060097;

    public static final int onboarding_punpunt_logo_height = 0x7f060304;

    public static final int onboarding_punpunt_logo_margin_top = 0x7f060305;

    public static final int punt_punt_scan_switch_label_margin = 0x7f060306;

    public static final int punt_punt_thumb_inner_size = 0x7f060307;

    public static final int punt_punt_thumb_inner_size_margin = 0x7f060308;

    public static final int punt_punt_thumb_size = 0x7f060309;

    public static final int punt_punt_track_radius = 0x7f06030a;

    public static final int punt_punt_track_stroke_width = 0x7f06030b;

    public static final int space_l = 0x7f06030d;

    public static final int space_m = 0x7f06030e;

    public static final int space_xl = 0x7f06030f;

    public static final int space_xs = 0x7f060310;

    public static final int space_xxl = 0x7f060311;
  }

  public static final class drawable {
    private drawable() {}

    public static final int button_stroke = 0x7f070081;

    public static final int check = 0x7f070082;

    public static final int cross = 0x7f070098;

    public static final int ic_dashboard_black_24dp = 0x7f0700aa;

    public static final int ic_home_black_24dp = 0x7f0700ab;

    public static final int ic_launcher_background = 0x7f0700ad;

    public static final int ic_launcher_foreground = 0x7f0700ae;

    public static final int ic_notifications_black_24dp = 0x7f0700b6;

    public static final int icon_back = 0x7f0700b8;

    public static final int icon_bluetooth = 0x7f0700ba;

    public static final int icon_info = 0x7f0700bb;

    public static final int icon_refresh = 0x7f0700bc;

    public static final int icon_settings = 0x7f0700bd;

    public static final int icon_start_scan = 0x7f0700be;

    public static final int icon_stop_scan = 0x7f0700bf;

    public static final int illustration_no_device_tracked = 0x7f0700c0;

    public static final int info_view_round_corners = 0x7f0700c1;

    public static final int label_round_corners_xs = 0x7f0700c2;

    public static final int logo_apptitude_black = 0x7f0700c3;

    public static final int logoprimary = 0x7f0700c4;

    public static final int logosmallprimary = 0x7f0700c5;

    public static final int logosmallwhite = 0x7f0700c6;

    public static final int logowhite = 0x7f0700c7;

    public static final int onboarding_1 = 0x7f07010f;

    public static final int onboarding_2 = 0x7f070110;

    public static final int onboarding_3 = 0x7f070111;

    public static final int onboarding_4 = 0x7f070112;

    public static final int punt_punt_logo_small = 0x7f070113;

    public static final int punt_punt_logo_svg_1 = 0x7f070114;

    public static final int punt_punt_switch_thumb_off_disabled = 0x7f070115;

    public static final int punt_punt_switch_thumb_off_enabled = 0x7f070116;

    public static final int punt_punt_switch_thumb_on_disabled = 0x7f070117;

    public static final int punt_punt_switch_thumb_on_enabled = 0x7f070118;

    public static final int ixlelio_icon_background = 0x7f070119;

    public static final int ixlelio_icon_foreground = 0x7f07011a;

    public static final int ixlelio_switch_thumb = 0x7f07011b;

    public static final int ixlelio_switch_track = 0x7f07011c;

    public static final int puntpuntlogo = 0x7f07011d;

    public static final int puntpuntwifi = 0x7f07011e;

    public static final int round_bg = 0x7f07011f;

    public static final int round_corners = 0x7f070120;

    public static final int tracked = 0x7f070126;
  }

  public static final class font {
    private font() {}

    public static final int hauora = 0x7f080000;

    public static final int hauorabold = 0x7f080001;

    public static final int hauoraextrabold = 0x7f080002;

    public static final int inter = 0x7f080003;
  }

  public static final class id {
    private id() {}

    public static final int added_label = 0x7f090048;

    public static final int bluetooth_container = 0x7f090063;

    public static final int bluetooth_devices_list = 0x7f090064;

    public static final int button_add_devices = 0x7f09006b;

    public static final int button_next_onboarding = 0x7f09006c;

    public static final int button_skip_onboarding = 0x7f09006d;

    public static final int button_stop_searching = 0x7f09006e;

    public static final int checkIcon = 0x7f09007c;

    public static final int check_icon = 0x7f09007d;

    public static final int container = 0x7f09008b;

    public static final int cross_icon = 0x7f090094;

    public static final int deviceList = 0x7f0900a6;

    public static final int device_found_bar = 0x7f0900a7;

    public static final int device_name = 0x7f0900a8;

    public static final int devices_discovered_counter = 0x7f0900a9;

    public static final int dotsIndicator = 0x7f0900b4;

    public static final int empty_label = 0x7f0900c6;

    public static final int home_settings_container = 0x7f0900ee;

    public static final int home_status_container = 0x7f0900ef;

    public static final int home_top_bar = 0x7f0900f0;

    public static final int icon = 0x7f0900f3;

    public static final int iconContainer = 0x7f0900f4;

    public static final int info_container = 0x7f0900ff;

    public static final int info_distance = 0x7f090100;

    public static final int info_text = 0x7f090101;

    public static final int info_view_bluetooth = 0x7f090102;

    public static final int info_view_wifi = 0x7f090103;

    public static final int label_stop_alarm = 0x7f09010a;

    public static final int lottie_animation = 0x7f090117;

    public static final int manageDevicesButton = 0x7f09011b;

    public static final int mobile_navigation = 0x7f090139;

    public static final int navigation_dashboard = 0x7f090161;

    public static final int navigation_home = 0x7f090163;

    public static final int navigation_notifications = 0x7f090164;

    public static final int no_device_tracked_fragment_view = 0x7f09016a;

    public static final int notTracked = 0x7f09016e;

    public static final int nothing_to_track_info = 0x7f09016f;

    public static final int onboardingViewPager = 0x7f090176;

    public static final int onboarding_description = 0x7f090177;

    public static final int onboarding_illustration = 0x7f090178;

    public static final int onboarding_logo = 0x7f090179;

    public static final int onboarding_title = 0x7f09017a;

    public static final int privacy_policy = 0x7f09018d;

    public static final int punt_punt_label = 0x7f090190;

    public static final int punt_punt_logo = 0x7f090191;

    public static final int punt_punt_motion_switch = 0x7f090192;

    public static final int punt_punt_scan_switch = 0x7f090193;

    public static final int punt_punt_scan_switch_left_label = 0x7f090194;

    public static final int punt_punt_scan_switch_right_label = 0x7f090195;

    public static final int punt_punt_settings_home_item_action = 0x7f090196;

    public static final int punt_punt_settings_home_item_container = 0x7f090197;

    public static final int punt_punt_settings_home_item_subtitle = 0x7f090198;

    public static final int punt_punt_settings_home_item_title = 0x7f090199;

    public static final int punt_punt_settings_subtitle = 0x7f09019a;

    public static final int punt_punt_settings_title = 0x7f09019b;

    public static final int punt_punt_settings_toggle = 0x7f09019c;

    public static final int punt_punt_tracking_switch = 0x7f09019d;

    public static final int refresh_button = 0x7f0901a1;

    public static final int safeZoneLabel = 0x7f0901ad;

    public static final int save_button = 0x7f0901ae;

    public static final int save_container = 0x7f0901af;

    public static final int screenImage = 0x7f0901b5;

    public static final int screenText = 0x7f0901b6;

    public static final int screenTitle = 0x7f0901b7;

    public static final int searching_label = 0x7f0901d5;

    public static final int setting_home_apptitude_logo = 0x7f0901d9;

    public static final int setting_home_build_version = 0x7f0901da;

    public static final int setting_home_fragment_items = 0x7f0901db;

    public static final int setting_home_fragment_title = 0x7f0901dc;

    public static final int settings_back = 0x7f0901dd;

    public static final int settings_button = 0x7f0901de;

    public static final int settings_close = 0x7f0901df;

    public static final int settings_fragments = 0x7f0901e0;

    public static final int show_more_wifis = 0x7f0901e7;

    public static final int start_stop_container = 0x7f090206;

    public static final int status_label = 0x7f09020a;

    public static final int text_dashboard = 0x7f090225;

    public static final int text_home = 0x7f090226;

    public static final int text_notifications = 0x7f09022a;

    public static final int title_bluetooth = 0x7f090234;

    public static final int title_wifi = 0x7f090236;

    public static final int tracked = 0x7f09023b;

    public static final int tracked_devices_container = 0x7f09023c;

    public static final int tracked_devices_label = 0x7f09023d;

    public static final int tracked_devices_list = 0x7f09023e;

    public static final int tracking_deactivated_info = 0x7f09023f;

    public static final int tracking_icon = 0x7f090240;

    public static final int wifiDevicesList = 0x7f090259;

    public static final int wifi_container = 0x7f09025a;

    public static final int wifi_icon_container = 0x7f09025b;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_alert = 0x7f0c001c;

    public static final int activity_devices_found = 0x7f0c001d;

    public static final int activity_main = 0x7f0c001e;

    public static final int activity_no_device_tracked = 0x7f0c001f;

    public static final int activity_onboarding = 0x7f0c0020;

    public static final int activity_onboarding_pager_fragment = 0x7f0c0021;

    public static final int activity_searching_devices = 0x7f0c0022;

    public static final int activity_settings = 0x7f0c0023;

    public static final int activity_settings_home_fragment = 0x7f0c0024;

    public static final int activity_settings_privacy_policy_fragment = 0x7f0c0025;

    public static final int bluetooth_devices_tracked_list_item = 0x7f0c0026;

    public static final int fragment_bluetooth_devices_list = 0x7f0c0038;

    public static final int fragment_bluetooth_devices_list_2 = 0x7f0c0039;

    public static final int fragment_bluetooth_devices_list_item = 0x7f0c003a;

    public static final int fragment_dashboard = 0x7f0c003b;

    public static final int fragment_device_item = 0x7f0c003c;

    public static final int fragment_devices_list = 0x7f0c003d;

    public static final int fragment_home = 0x7f0c003e;

    public static final int fragment_notifications = 0x7f0c003f;

    public static final int fragment_onboarding = 0x7f0c0040;

    public static final int fragment_wifi_devices_list = 0x7f0c0041;

    public static final int fragment_wifi_devices_list_2 = 0x7f0c0042;

    public static final int fragment_wifi_devices_list_item = 0x7f0c0043;

    public static final int info_view = 0x7f0c0044;

    public static final int punt_punt_bluetooth_devices_list_item = 0x7f0c0087;

    public static final int punt_punt_bluetooth_devices_tracked_list_item = 0x7f0c0088;

    public static final int punt_punt_home_settings = 0x7f0c0089;

    public static final int punt_punt_label = 0x7f0c008a;

    public static final int punt_punt_settings_home_item = 0x7f0c008b;

    public static final int punt_punt_wifi_devices_list_item = 0x7f0c008c;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 0x7f0e0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;

    public static final int ixlelio_icon = 0x7f0f0003;

    public static final int ixlelio_icon_foreground = 0x7f0f0004;

    public static final int ixlelio_icon_round = 0x7f0f0005;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f100000;
  }

  public static final class raw {
    private raw() {}

    public static final int alarm = 0x7f120000;

    public static final int animation = 0x7f120001;
  }

  public static final class string {
    private string() {}

    public static final int activate_swipe_right = 0x7f13001b;

    public static final int activity_main_device_admin_request_description = 0x7f13001c;

    public static final int activity_main_device_admin_request_error = 0x7f13001d;

    public static final int activity_no_device_tracked_button_label = 0x7f13001e;

    public static final int activity_no_device_tracked_description = 0x7f13001f;

    public static final int activity_no_device_tracked_title = 0x7f130020;

    public static final int activity_searching_device_discovered_description_1 = 0x7f130021;

    public static final int activity_searching_device_discovered_description_2 = 0x7f130022;

    public static final int activity_searching_device_discovered_label = 0x7f130023;

    public static final int activity_searching_device_stop_searching = 0x7f130024;

    public static final int add_devices = 0x7f130025;

    public static final int added = 0x7f130026;

    public static final int alarm_activity_label = 0x7f130027;

    public static final int app_name = 0x7f130029;

    public static final int bluetooth_devices = 0x7f13002b;

    public static final int bluetooth_devices_tooltip = 0x7f13002c;

    public static final int com_ixlelio_preferences = 0x7f13003e;

    public static final int devicesaround_detect_around_you = 0x7f130051;

    public static final int devicesaround_detect_around_you_message = 0x7f130052;

    public static final int discover_devices_permission_bluetooth_not_active = 0x7f130053;

    public static final int discover_devices_permission_grant_denied = 0x7f130054;

    public static final int hello_blank_fragment = 0x7f13005a;

    public static final int identified_as_safe_zone = 0x7f13005d;

    public static final int in_safe_zone = 0x7f13005e;

    public static final int main_activity_motion_overlay_request = 0x7f13006f;

    public static final int manage_devices = 0x7f130070;

    public static final int monitored = 0x7f130087;

    public static final int monitored_devices = 0x7f130088;

    public static final int monitoring = 0x7f130089;

    public static final int monitoring_deactivated = 0x7f13008a;

    public static final int movement = 0x7f13008b;

    public static final int next = 0x7f1300cc;

    public static final int not_added = 0x7f1300cd;

    public static final int not_monitored = 0x7f1300ce;

    public static final int not_tracked = 0x7f1300cf;

    public static final int nothing_to_track = 0x7f1300d0;

    public static final int notified_devices_too_far_away_from_your_phone = 0x7f1300d1;

    public static final int onboarding_always_secure = 0x7f1300d2;

    public static final int onboarding_always_secure_message = 0x7f1300d3;

    public static final int onboarding_always_with_you = 0x7f1300d4;

    public static final int onboarding_always_with_you_message = 0x7f1300d5;

    public static final int onboarding_image = 0x7f1300d6;

    public static final int onboarding_launch_the_app = 0x7f1300d7;

    public static final int onboarding_lets_secure_your_device = 0x7f1300d8;

    public static final int onboarding_welcome = 0x7f1300d9;

    public static final int onboarding_welcome_message = 0x7f1300da;

    public static final int onboarding_worry_free = 0x7f1300db;

    public static final int onboarding_worry_free_message = 0x7f1300dc;

    public static final int out_of_range_safe_zone = 0x7f1300dd;

    public static final int outside_safe_zone = 0x7f1300de;

    public static final int please_set_a_secure_screen_lock_first = 0x7f1300e4;

    public static final int punt_punt_switch_swipe_left_to_stop = 0x7f1300e5;

    public static final int punt_punt_switch_swipe_right_to_start = 0x7f1300e6;

    public static final int report_device_left_behind = 0x7f1300e7;

    public static final int report_not_safe_zone_all_missing_moving = 0x7f1300e8;

    public static final int report_not_safe_zone_all_missing_not_moving = 0x7f1300e9;

    public static final int report_not_safe_zone_going_away_moving = 0x7f1300ea;

    public static final int report_not_safe_zone_going_away_not_moving = 0x7f1300eb;

    public static final int report_not_safe_zone_some_missing_moving = 0x7f1300ec;

    public static final int report_not_safe_zone_some_missing_not_moving = 0x7f1300ed;

    public static final int report_safe_zone_all_missing_moving = 0x7f1300ee;

    public static final int report_safe_zone_all_missing_not_moving = 0x7f1300ef;

    public static final int report_safe_zone_going_away_moving = 0x7f1300f0;

    public static final int report_safe_zone_going_away_not_moving = 0x7f1300f1;

    public static final int report_safe_zone_some_missing_moving = 0x7f1300f2;

    public static final int report_safe_zone_some_missing_not_moving = 0x7f1300f3;

    public static final int safe_wifi_gps_permission_popup = 0x7f1300f4;

    public static final int safe_wifi_gps_permission_popup_cancel = 0x7f1300f5;

    public static final int safe_wifi_gps_permission_popup_confirmation = 0x7f1300f6;

    public static final int save = 0x7f1300f7;

    public static final int scan_devices_gps_permission_popup = 0x7f1300f8;

    public static final int scan_devices_gps_permission_popup_cancel = 0x7f1300f9;

    public static final int scan_devices_gps_permission_popup_confirmation = 0x7f1300fa;

    public static final int settings = 0x7f1300ff;

    public static final int settings_application_version = 0x7f130100;

    public static final int settings_privacy_policy = 0x7f130101;

    public static final int show_more_wifi = 0x7f130102;

    public static final int skip = 0x7f130105;

    public static final int skip_onboarding = 0x7f130106;

    public static final int start_search = 0x7f130107;

    public static final int stop_alarm_unlock_phone = 0x7f130109;

    public static final int stop_swipe_left = 0x7f13010a;

    public static final int title_dashboard = 0x7f13010b;

    public static final int title_home = 0x7f13010c;

    public static final int title_notifications = 0x7f13010d;

    public static final int tracked = 0x7f13010e;

    public static final int unexpected_movement_triggered_alram = 0x7f13010f;

    public static final int updating_list = 0x7f130110;

    public static final int wifi = 0x7f130111;

    public static final int you_are_currently = 0x7f130112;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f140009;

    public static final int AppTheme_NoActionBar = 0x7f14000a;

    public static final int DeviceDesignStyle = 0x7f140125;

    public static final int InfoView = 0x7f140126;

    public static final int Theme_IxleLio = 0x7f140278;

    public static final int Theme_IxleLio_Splash = 0x7f140279;

    public static final int Title = 0x7f1402ec;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] InfoView = {
      0x7f030255
    };

    public static final int InfoView_infoText = 0;

    public static final int[] IxleLioHomeSettings = {
      0x7f0303ee, 0x7f0303ef
    };

    public static final int IxleLioHomeSettings_settingsSubTitle = 0;

    public static final int IxleLioHomeSettings_settingsTitle = 1;

    public static final int[] IxleLioLabel = {
      0x7f030472
    };

    public static final int IxleLioLabel_text = 0;

    public static final int[] IxleLioSettingsHomeItem = {
      0x7f0303ec, 0x7f0303ed
    };

    public static final int IxleLioSettingsHomeItem_settingItemSubtitle = 0;

    public static final int IxleLioSettingsHomeItem_settingItemTitle = 1;

    public static final int[] IxleLioSwitch = {
      0x7f0301c6, 0x7f0301c7, 0x7f0301c8, 0x7f0301c9
    };

    public static final int IxleLioSwitch_exampleColor = 0;

    public static final int IxleLioSwitch_exampleDimension = 1;

    public static final int IxleLioSwitch_exampleDrawable = 2;

    public static final int IxleLioSwitch_exampleString = 3;
  }

  public static final class transition {
    private transition() {}

    public static final int fade = 0x7f160000;

    public static final int slide_right = 0x7f160001;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170001;

    public static final int device_admin_sample = 0x7f170002;
  }
}
