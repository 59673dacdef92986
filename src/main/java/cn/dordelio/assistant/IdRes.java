/*
 * Maps 309 names to fixed int values in the band 0x7f070000 to 0x7f070134, so other code can refer
 * to a number by name. There are no methods, no mutable state and no call order. Every field is a
 * compile-time constant: callers get the value copied in when they compile, so changing a number
 * here only takes effect in classes that are rebuilt. The band has exactly 309 slots (0x134 is
 * 308, plus one), which equals the number of names.
 */
package cn.dordelio.assistant;

/**
 * Fields are listed in name order, while related names often share runs of consecutive values.
 * Reading neighbouring lines therefore does not show which values are close together. For example,
 * the twelve values 0x0a to 0x15 belong to auto_focus, decode, decode_failed, decode_succeeded,
 * encode_failed, encode_succeeded, launch_product_query, quit, restart_preview, return_scan_result
 * and the two search_book_contents_ names.
 */
public final class IdRes {
    /**
     * About_version_code is 0x18, between webview (0x17) and split (0x19), not near version_name
     * (0x9b).
     */
    public static final int about_version_code = 0x7f070018;
    public static final int action0 = 0x7f07010d;
    public static final int action_bar = 0x7f070062;
    public static final int action_bar_activity_content = 0x7f070004;
    public static final int action_bar_container = 0x7f070061;
    public static final int action_bar_root = 0x7f07005d;
    public static final int action_bar_spinner = 0x7f070003;
    public static final int action_bar_subtitle = 0x7f070043;
    public static final int action_bar_title = 0x7f070042;
    public static final int action_context_bar = 0x7f070063;
    public static final int action_divider = 0x7f070111;
    public static final int action_menu_divider = 0x7f070006;
    public static final int action_menu_presenter = 0x7f070007;
    public static final int action_mode_bar = 0x7f07005f;
    public static final int action_mode_bar_stub = 0x7f07005e;
    public static final int action_mode_close_button = 0x7f070044;
    public static final int action_name = 0x7f070126;
    public static final int activity_chooser_view_content = 0x7f070045;
    public static final int alertTitle = 0x7f070051;
    /**
     * always (0x2d), collapseActionView (0x2e), ifRoom (0x2f), never (0x30) and withText (0x31)
     * form one consecutive run. beginning, end and middle follow as 0x32, 0x33 and 0x34.
     */
    public static final int always = 0x7f07002d;
    public static final int antitheft_position = 0x7f0700c4;
    public static final int antitheft_positoin_page = 0x7f070103;
    public static final int arrow = 0x7f07011f;
    public static final int auto_focus = 0x7f07000a;
    public static final int back = 0x7f070128;
    public static final int back_text = 0x7f070130;
    public static final int beginning = 0x7f070032;
    /**
     * bind_name (0xec) is separate from text_bind (0xee) and text_unbind (0xef); iv_hander (0xf0)
     * comes after them.
     */
    public static final int bind_name = 0x7f0700ec;
    public static final int btn_add_device = 0x7f07008f;
    public static final int btn_all = 0x7f0700df;
    public static final int btn_cancel = 0x7f0700de;
    public static final int btn_car_contion = 0x7f0700d4;
    public static final int btn_delete = 0x7f0700e0;
    public static final int btn_map_view = 0x7f0700d8;
    public static final int btn_reload = 0x7f07009f;
    public static final int buttonPanel = 0x7f07004c;
    public static final int buttonmeun = 0x7f0700c3;
    public static final int cancel_action = 0x7f07010e;
    public static final int car_condition_info = 0x7f0700a1;
    public static final int car_condition_top = 0x7f070074;
    /**
     * car_name (0xe6) and text_car_name (0xe8) are different constants, with img_arrow_left at
     * 0xe4 and toggle_bt at 0xe5 before them.
     */
    public static final int car_name = 0x7f0700e6;
    public static final int car_safe_station = 0x7f07007d;
    public static final int checkbox = 0x7f07005a;
    public static final int chronometer = 0x7f070113;
    public static final int circlebutton = 0x7f0700a0;
    public static final int clear_history = 0x7f07011a;
    public static final int collapseActionView = 0x7f07002e;
    public static final int contentPanel = 0x7f070052;
    public static final int custom = 0x7f070058;
    public static final int customPanel = 0x7f070057;
    public static final int decode = 0x7f07000b;
    public static final int decode_failed = 0x7f07000c;
    public static final int decode_succeeded = 0x7f07000d;
    public static final int decor_content_parent = 0x7f070060;
    public static final int default_activity_button = 0x7f070048;
    public static final int default_remote_video_layout = 0x7f070081;
    public static final int description = 0x7f070121;
    public static final int detail_unsafe = 0x7f07007e;
    public static final int device_name = 0x7f0700a5;
    public static final int device_position = 0x7f0700a7;
    public static final int device_position_title = 0x7f0700a9;
    /**
     * The dialog_ values are not one block. rename_ok is 0xb0 and rename_cancel 0xb2, with
     * dialog_null_button (0xb1) between them. remove_ok and remove_cancel are 0xbb and 0xbc, and
     * ok and cancel are 0xbf and 0xc0. Other names, such as line1 (0xb4) and layout_buttom (0xb6),
     * fill the gaps.
     */
    public static final int dialog_cancel_button = 0x7f0700c0;
    public static final int dialog_message = 0x7f0700b5;
    public static final int dialog_negative_button = 0x7f0700b8;
    public static final int dialog_null_button = 0x7f0700b1;
    public static final int dialog_ok_button = 0x7f0700bf;
    public static final int dialog_positive_button = 0x7f0700b7;
    public static final int dialog_remove_cancel_button = 0x7f0700bc;
    public static final int dialog_remove_ok_button = 0x7f0700bb;
    public static final int dialog_rename_cancel_button = 0x7f0700b2;
    public static final int dialog_rename_ok_button = 0x7f0700b0;
    public static final int dialog_title = 0x7f0700b3;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo take the seven
     * consecutive values 0x21 to 0x27. They come directly after listMode, normal and tabMode (0x1e
     * to 0x20).
     */
    public static final int disableHome = 0x7f070021;
    public static final int edit_content = 0x7f0700db;
    public static final int edit_query = 0x7f070064;
    public static final int encode_failed = 0x7f07000e;
    public static final int encode_succeeded = 0x7f07000f;
    public static final int end = 0x7f070033;
    public static final int end_padder = 0x7f070118;
    public static final int enlarge_navi_map = 0x7f070102;
    public static final int et_new_name = 0x7f0700ae;
    public static final int et_remark_note = 0x7f0700af;
    public static final int exit_software = 0x7f07009d;
    public static final int expand_activities_button = 0x7f070046;
    public static final int expanded_menu = 0x7f070059;
    /**
     * favorites_layout, favorites_image and favorites_text are 0xfa to 0xfc. map_favorites_ uses
     * the next three values, 0xfd to 0xff, while favorites_upline (0xd9) and favorites_list (0xda)
     * sit elsewhere.
     */
    public static final int favorites_image = 0x7f0700fb;
    public static final int favorites_layout = 0x7f0700fa;
    public static final int favorites_list = 0x7f0700da;
    public static final int favorites_text = 0x7f0700fc;
    public static final int favorites_upline = 0x7f0700d9;
    public static final int gridview = 0x7f070016;
    /**
     * height (0x35) starts a run that continues through margin to marginTop (0x36 to 0x3a),
     * padding to paddingTop (0x3b to 0x3f), textSize (0x40) and width (0x41).
     */
    public static final int height = 0x7f070035;
    public static final int home = 0x7f070001;
    public static final int homeAsUp = 0x7f070022;
    public static final int icon = 0x7f07004a;
    /**
     * The id_tag_autolayout_ values are size 0x1a, padding 0x1b and margin 0x1c. They are separate
     * from the plain padding (0x3b) and margin (0x36) constants, so the prefix decides which
     * number is used.
     */
    public static final int id_tag_autolayout_margin = 0x7f07001c;
    public static final int id_tag_autolayout_padding = 0x7f07001b;
    public static final int id_tag_autolayout_size = 0x7f07001a;
    public static final int ifRoom = 0x7f07002f;
    /**
     * image (0x47), image1 (0xe7) and image2 (0xed) are unrelated values, so the digit suffix
     * picks a different constant, not a position in a sequence.
     */
    public static final int image = 0x7f070047;
    public static final int image1 = 0x7f0700e7;
    public static final int image2 = 0x7f0700ed;
    public static final int imageview_nostate = 0x7f07007a;
    public static final int img_arrow = 0x7f0700a4;
    public static final int img_arrow_left = 0x7f0700e4;
    public static final int img_car_condition = 0x7f0700cc;
    public static final int img_full_screen = 0x7f070089;
    public static final int img_position = 0x7f0700d5;
    public static final int img_power = 0x7f070088;
    public static final int img_state = 0x7f0700ce;
    public static final int img_video_control = 0x7f070082;
    public static final int info = 0x7f070117;
    public static final int item_touch_helper_previous_elevation = 0x7f070000;
    public static final int iv_clear = 0x7f070095;
    public static final int iv_hander = 0x7f0700f0;
    public static final int iv_time_out_icon = 0x7f070078;
    public static final int launch_product_query = 0x7f070010;
    /**
     * layout_bottom (0x107) and layout_buttom (0xb6) are two distinct constants. Writing one name
     * in place of the other yields a different number without any compile error.
     */
    public static final int layout_bottom = 0x7f070107;
    public static final int layout_buttom = 0x7f0700b6;
    public static final int layout_car_position = 0x7f07008c;
    public static final int layout_carinfo = 0x7f07008b;
    public static final int layout_circle = 0x7f0700cd;
    public static final int layout_left = 0x7f0700a2;
    public static final int left_content = 0x7f0700e3;
    public static final int line = 0x7f0700ad;
    public static final int line1 = 0x7f0700b4;
    public static final int line3 = 0x7f070115;
    public static final int listMode = 0x7f07001e;
    public static final int list_backrgound = 0x7f070097;
    public static final int list_item = 0x7f070049;
    public static final int ll_car_station = 0x7f07007c;
    public static final int ll_update_state = 0x7f070075;
    /**
     * locate_map (0x100), norrow_navi_map (0x101) and enlarge_navi_map (0x102) continue directly
     * from map_favorites_text (0xff).
     */
    public static final int locate_map = 0x7f070100;
    public static final int location_navigation = 0x7f0700c8;
    public static final int mFrameLayout = 0x7f0700f1;
    public static final int mScrollview = 0x7f07008a;
    public static final int mVideoui = 0x7f070104;
    public static final int map = 0x7f07009e;
    public static final int map_favorites_image = 0x7f0700fe;
    public static final int map_favorites_layout = 0x7f0700fd;
    public static final int map_favorites_text = 0x7f0700ff;
    public static final int map_view = 0x7f0700f2;
    public static final int margin = 0x7f070036;
    public static final int marginBottom = 0x7f070037;
    public static final int marginLeft = 0x7f070038;
    public static final int marginRight = 0x7f070039;
    public static final int marginTop = 0x7f07003a;
    /**
     * The media controller and notification-layout names share the run 0x108 to 0x118. It goes
     * mediacontroller_play_pause, time_current, time_total, seekbar, file_name, then action0
     * (0x10d) through end_padder (0x118).
     */
    public static final int media_actions = 0x7f070110;
    public static final int mediacontroller_file_name = 0x7f07010c;
    public static final int mediacontroller_play_pause = 0x7f070108;
    public static final int mediacontroller_seekbar = 0x7f07010b;
    public static final int mediacontroller_time_current = 0x7f070109;
    public static final int mediacontroller_time_total = 0x7f07010a;
    public static final int middle = 0x7f070034;
    public static final int multiply = 0x7f070028;
    /**
     * map_view (0xf2) through navi_phone_text (0xf9) form one run. Its order is nav_location_page,
     * nvai_edit_layout, navi_search, navi_search_text, navi_phone_layout, navi_phone, then
     * navi_phone_text.
     */
    public static final int nav_location_page = 0x7f0700f3;
    public static final int navi_phone = 0x7f0700f8;
    public static final int navi_phone_layout = 0x7f0700f7;
    public static final int navi_phone_text = 0x7f0700f9;
    public static final int navi_search = 0x7f0700f5;
    public static final int navi_search_text = 0x7f0700f6;
    public static final int never = 0x7f070030;
    public static final int no_gps = 0x7f0700dd;
    public static final int nodata = 0x7f0700dc;
    public static final int none = 0x7f070023;
    public static final int normal = 0x7f07001f;
    public static final int norrow_navi_map = 0x7f070101;
    public static final int nvai_edit_layout = 0x7f0700f4;
    public static final int operate_message = 0x7f07007f;
    public static final int padding = 0x7f07003b;
    public static final int paddingBottom = 0x7f07003c;
    public static final int paddingLeft = 0x7f07003d;
    public static final int paddingRight = 0x7f07003e;
    public static final int paddingTop = 0x7f07003f;
    public static final int parentPanel = 0x7f07004e;
    public static final int photo_delete = 0x7f070134;
    public static final int photo_edit = 0x7f070132;
    /**
     * poi_top (0x90) through poi_search_list (0x98) is one run that includes iv_clear (0x95) and
     * list_backrgound (0x97). The other poi_ names sit far away: poi_search_surround is 0x119 and
     * poi_distance 0x11d.
     */
    public static final int poi_condition_search_list = 0x7f070091;
    public static final int poi_distance = 0x7f07011d;
    public static final int poi_edit_layout = 0x7f070092;
    public static final int poi_edit_text = 0x7f070094;
    public static final int poi_search = 0x7f070093;
    public static final int poi_search_history = 0x7f070096;
    public static final int poi_search_list = 0x7f070098;
    public static final int poi_search_surround = 0x7f070119;
    public static final int poi_top = 0x7f070090;
    public static final int preview_view = 0x7f070072;
    public static final int pro_bar = 0x7f070086;
    public static final int progress_bar = 0x7f070120;
    public static final int progress_check_new_version = 0x7f0700c1;
    public static final int progress_circular = 0x7f070008;
    public static final int progress_horizontal = 0x7f070009;
    /**
     * pull_to_refresh_head (0x11e), arrow (0x11f), progress_bar (0x120), description (0x121) and
     * updated_at (0x122) are consecutive. They are distinct from progress_circular (0x08) and
     * progress_horizontal (0x09).
     */
    public static final int pull_to_refresh_head = 0x7f07011e;
    public static final int quit = 0x7f070011;
    public static final int radio = 0x7f07005c;
    public static final int recycler_view = 0x7f07008e;
    public static final int refresh = 0x7f07012a;
    public static final int refreshable_view = 0x7f07008d;
    public static final int remote_video_layout = 0x7f070083;
    public static final int remove_title = 0x7f0700b9;
    public static final int rename_title = 0x7f0700ac;
    public static final int restart_preview = 0x7f070012;
    public static final int result_address = 0x7f07011b;
    public static final int result_name = 0x7f07011c;
    public static final int return_scan_result = 0x7f070013;
    public static final int rl_time_out_state_warn = 0x7f070077;
    public static final int screen = 0x7f070029;
    public static final int scrollIndicatorDown = 0x7f070056;
    public static final int scrollIndicatorUp = 0x7f070053;
    public static final int scrollView = 0x7f070054;
    public static final int search_badge = 0x7f070066;
    /**
     * search_bar, search_badge, search_button, search_edit_frame, search_mag_icon, search_plate,
     * search_src_text, search_close_btn, submit_area, search_go_btn and search_voice_btn fill 0x65
     * to 0x6f in that order, directly after edit_query at 0x64.
     */
    public static final int search_bar = 0x7f070065;
    public static final int search_book_contents_failed = 0x7f070014;
    public static final int search_book_contents_succeeded = 0x7f070015;
    public static final int search_button = 0x7f070067;
    public static final int search_close_btn = 0x7f07006c;
    public static final int search_edit_frame = 0x7f070068;
    public static final int search_go_btn = 0x7f07006e;
    public static final int search_mag_icon = 0x7f070069;
    public static final int search_plate = 0x7f07006a;
    public static final int search_src_text = 0x7f07006b;
    public static final int search_voice_btn = 0x7f07006f;
    public static final int select_dialog_listview = 0x7f070070;
    public static final int set_up = 0x7f0700ca;
    public static final int set_up_list_view = 0x7f070124;
    public static final int set_up_page = 0x7f070106;
    public static final int set_up_top = 0x7f070099;
    public static final int shezhi_header = 0x7f07009a;
    public static final int shortcut = 0x7f07005b;
    public static final int showCustom = 0x7f070024;
    public static final int showHome = 0x7f070025;
    public static final int showTitle = 0x7f070026;
    public static final int spacer = 0x7f07004d;
    public static final int split = 0x7f070019;
    public static final int split_action_bar = 0x7f070005;
    /**
     * multiply (0x28) and screen (0x29) come just before src_atop, src_in and src_over (0x2a to
     * 0x2c), giving five consecutive values.
     */
    public static final int src_atop = 0x7f07002a;
    public static final int src_in = 0x7f07002b;
    public static final int src_over = 0x7f07002c;
    /**
     * state (0xa3), text_state (0xaa) and state_text (0xd2) are three different constants.
     * Swapping the order of the words in the name changes the value.
     */
    public static final int state = 0x7f0700a3;
    public static final int state_text = 0x7f0700d2;
    public static final int status_bar_latest_event_content = 0x7f07010f;
    public static final int submit_area = 0x7f07006d;
    public static final int system_set_up_list_view = 0x7f07009c;
    public static final int tabMode = 0x7f070020;
    public static final int text = 0x7f070116;
    public static final int text1_state = 0x7f0700a8;
    public static final int text2 = 0x7f070114;
    public static final int textSize = 0x7f070040;
    public static final int textSpacerNoButtons = 0x7f070055;
    public static final int text_action_name = 0x7f070123;
    public static final int text_bind = 0x7f0700ee;
    /**
     * text_car_condition (0xc7), text_car_contion_station (0xd0) and btn_car_contion (0xd4) are
     * three separate values. car_condition_top (0x74) and car_condition_info (0xa1) are two more.
     */
    public static final int text_car_condition = 0x7f0700c7;
    public static final int text_car_contion_station = 0x7f0700d0;
    public static final int text_car_name = 0x7f0700e8;
    public static final int text_car_specific_position = 0x7f0700d6;
    public static final int text_car_voltage = 0x7f0700d3;
    public static final int text_check_new_version = 0x7f0700c2;
    public static final int text_connect_state = 0x7f070127;
    public static final int text_device_state = 0x7f0700cf;
    public static final int text_imgname = 0x7f070133;
    public static final int text_info = 0x7f0700ba;
    public static final int text_location_navigation = 0x7f0700c9;
    public static final int text_modify = 0x7f0700e9;
    public static final int text_new_version_info = 0x7f0700be;
    public static final int text_position_time = 0x7f0700d7;
    public static final int text_remark = 0x7f0700ea;
    public static final int text_remark_note = 0x7f0700eb;
    public static final int text_remote_control = 0x7f0700c5;
    public static final int text_safe_state_time = 0x7f0700d1;
    public static final int text_safe_station = 0x7f0700ab;
    public static final int text_set_up = 0x7f0700cb;
    public static final int text_state = 0x7f0700aa;
    public static final int text_state_title = 0x7f0700a6;
    public static final int text_top_title = 0x7f070129;
    public static final int text_unbind = 0x7f0700ef;
    public static final int text_version_title = 0x7f0700bd;
    public static final int textview_nostate = 0x7f07007b;
    public static final int time = 0x7f070112;
    /**
     * title (0x4b), alertTitle (0x51), top_title (0x71), dialog_title (0xb3) and text_top_title
     * (0x129) each hold a different value.
     */
    public static final int title = 0x7f07004b;
    public static final int title_name = 0x7f070125;
    public static final int title_template = 0x7f070050;
    public static final int toggle_bt = 0x7f0700e5;
    public static final int topPanel = 0x7f07004f;
    /**
     * top_layout (0x80) through img_full_screen (0x89) are consecutive. The run includes
     * default_remote_video_layout, img_video_control, remote_video_layout, video_view,
     * view_transition, pro_bar, transition_info and img_power.
     */
    public static final int top_layout = 0x7f070080;
    public static final int top_title = 0x7f070071;
    public static final int track_progress_bar = 0x7f07012c;
    public static final int track_web_view = 0x7f07012b;
    public static final int transition_info = 0x7f070087;
    /**
     * travel_track (0xc6) and travel_track_page (0x105) are distinct, as are track_web_view
     * (0x12b) and track_progress_bar (0x12c).
     */
    public static final int travel_track = 0x7f0700c6;
    public static final int travel_track_page = 0x7f070105;
    public static final int tv_address = 0x7f0700e1;
    public static final int tv_edit = 0x7f070131;
    public static final int tv_time_info = 0x7f0700e2;
    public static final int tv_update_time = 0x7f070076;
    public static final int tv_update_time_out = 0x7f070079;
    public static final int up = 0x7f070002;
    /**
     * up (0x02) is unrelated to up_line (0x12d) and up_line_view (0x12e). The highest value in the
     * band, 0x134, belongs to photo_delete.
     */
    public static final int up_line = 0x7f07012d;
    public static final int up_line_view = 0x7f07012e;
    public static final int updated_at = 0x7f070122;
    public static final int useLogo = 0x7f070027;
    public static final int version_name = 0x7f07009b;
    public static final int video_view = 0x7f070084;
    public static final int view = 0x7f07012f;
    public static final int view_transition = 0x7f070085;
    public static final int viewfinder_view = 0x7f070073;
    public static final int webview = 0x7f070017;
    public static final int width = 0x7f070041;
    public static final int withText = 0x7f070031;
    public static final int wrap_content = 0x7f07001d;
}
