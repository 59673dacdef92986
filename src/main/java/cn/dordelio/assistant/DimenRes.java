/*
 * Maps 112 names to fixed int values in the band 0x7f060000 to 0x7f06006f, so other code can use a
 * number by name rather than as a literal. There are no methods, no mutable state and no call
 * order to keep. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it, and a changed value reaches those classes only once they are
 * recompiled. The band holds exactly 112 slots (0x6f minus 0x00, plus one), the same as the number
 * of names.
 */
package cn.dordelio.assistant;

/**
 * Final and made only of static constants, so it is used by naming its fields, never through an
 * instance. Fields are listed in name order, not value order:
 * abc_action_bar_content_inset_material is 0x7f06002e while the next field holds 0x7f06002d. A
 * field's place in the list therefore says nothing about its number.
 */
public final class DimenRes {
    /**
     * The abc_ values are scattered through the band and are mixed with others, since
     * notification_ entries take 0x28 to 0x2a. When adding an entry, look up the values actually
     * in use rather than counting lines.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f06002e;
    public static final int abc_action_bar_default_height_material = 0x7f06002d;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060030;
    public static final int abc_action_bar_default_padding_start_material = 0x7f06002f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060031;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f060036;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060035;
    public static final int abc_action_bar_progress_bar_size = 0x7f06000b;
    public static final int abc_action_bar_stacked_max_height = 0x7f06000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f060009;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060033;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060032;
    public static final int abc_action_button_min_height_material = 0x7f060039;
    public static final int abc_action_button_min_width_material = 0x7f060038;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060037;
    public static final int abc_alert_dialog_button_bar_height = 0x7f060023;
    public static final int abc_button_inset_horizontal_material = 0x7f060017;
    public static final int abc_button_inset_vertical_material = 0x7f060016;
    public static final int abc_button_padding_horizontal_material = 0x7f060019;
    public static final int abc_button_padding_vertical_material = 0x7f060018;
    public static final int abc_config_prefDialogWidth = 0x7f060008;
    public static final int abc_control_corner_material = 0x7f06001c;
    public static final int abc_control_inset_material = 0x7f06001a;
    public static final int abc_control_padding_material = 0x7f06001b;
    public static final int abc_dialog_fixed_height_major = 0x7f060014;
    public static final int abc_dialog_fixed_height_minor = 0x7f060015;
    public static final int abc_dialog_fixed_width_major = 0x7f060012;
    public static final int abc_dialog_fixed_width_minor = 0x7f060013;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f060024;
    public static final int abc_dialog_min_width_major = 0x7f060026;
    public static final int abc_dialog_min_width_minor = 0x7f060027;
    public static final int abc_dialog_padding_material = 0x7f060021;
    public static final int abc_dialog_padding_top_material = 0x7f060022;
    /**
     * This is a separate constant from disabled_alpha_material_dark further down (0x7f06004b
     * against 0x7f060004). The prefix therefore decides which value a caller gets, and the same
     * holds for the _light pair (0x4a against 0x03).
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f06004b;
    public static final int abc_disabled_alpha_material_light = 0x7f06004a;
    public static final int abc_dropdownitem_icon_width = 0x7f060011;
    public static final int abc_dropdownitem_text_padding_left = 0x7f06000f;
    public static final int abc_dropdownitem_text_padding_right = 0x7f060010;
    public static final int abc_edit_text_inset_bottom_material = 0x7f06001f;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f06001d;
    public static final int abc_edit_text_inset_top_material = 0x7f06001e;
    public static final int abc_floating_window_z = 0x7f060049;
    public static final int abc_list_item_padding_horizontal_material = 0x7f060034;
    public static final int abc_panel_menu_list_width = 0x7f06000c;
    public static final int abc_search_view_preferred_width = 0x7f06000e;
    public static final int abc_search_view_text_min_width = 0x7f06000d;
    public static final int abc_seekbar_track_background_height_material = 0x7f06004c;
    public static final int abc_seekbar_track_progress_height_material = 0x7f06004d;
    public static final int abc_select_dialog_padding_start_material = 0x7f060025;
    public static final int abc_switch_padding = 0x7f060020;
    /**
     * The abc_text_size_ values run in a fixed sequence from 0x3a to 0x48 that differs from name
     * order. In value order: display_4 to display_1 (0x3a to 0x3d), then headline, title, subhead,
     * menu, body_2, body_1, caption, button, large, medium and small (0x48).
     */
    public static final int abc_text_size_body_1_material = 0x7f060043;
    public static final int abc_text_size_body_2_material = 0x7f060042;
    public static final int abc_text_size_button_material = 0x7f060045;
    public static final int abc_text_size_caption_material = 0x7f060044;
    public static final int abc_text_size_display_1_material = 0x7f06003d;
    public static final int abc_text_size_display_2_material = 0x7f06003c;
    public static final int abc_text_size_display_3_material = 0x7f06003b;
    public static final int abc_text_size_display_4_material = 0x7f06003a;
    public static final int abc_text_size_headline_material = 0x7f06003e;
    public static final int abc_text_size_large_material = 0x7f060046;
    public static final int abc_text_size_medium_material = 0x7f060047;
    public static final int abc_text_size_menu_material = 0x7f060041;
    public static final int abc_text_size_small_material = 0x7f060048;
    public static final int abc_text_size_subhead_material = 0x7f060040;
    /**
     * The two _toolbar variants sit apart from the other abc_text_size_ values, at 0x2b and 0x2c,
     * next to notification_subtext_size at 0x2a.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f06002c;
    public static final int abc_text_size_title_material = 0x7f06003f;
    public static final int abc_text_size_title_material_toolbar = 0x7f06002b;
    /**
     * These two margin names take the adjacent values 0x4e and 0x4f, directly after
     * abc_seekbar_track_progress_height_material at 0x4d.
     */
    public static final int activity_horizontal_margin = 0x7f06004e;
    public static final int activity_vertical_margin = 0x7f06004f;
    public static final int add_device_text_size = 0x7f06005c;
    public static final int bviedoview_height = 0x7f06006a;
    public static final int car_state_height = 0x7f06006b;
    public static final int city_search_margin_landr_dimen = 0x7f06005e;
    /**
     * Together with the three item_touch_helper_ entries, these five names take the lowest values
     * of the band, 0x7f060000 to 0x7f060007. disabled_ holds 0x03 and 0x04, and highlight_ holds
     * 0x05 to 0x07.
     */
    public static final int disabled_alpha_material_dark = 0x7f060004;
    public static final int disabled_alpha_material_light = 0x7f060003;
    public static final int highlight_alpha_material_colored = 0x7f060007;
    public static final int highlight_alpha_material_dark = 0x7f060006;
    public static final int highlight_alpha_material_light = 0x7f060005;
    public static final int home_include_height = 0x7f06005f;
    /**
     * The three item_touch_helper_ values are 0x00, 0x01 and 0x02, but not in name order:
     * swipe_escape_velocity is 0x01 and swipe_escape_max_velocity is 0x02.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060000;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060002;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060001;
    /**
     * The twelve names ending in _text_size, from large through sss_small, fill 0x50 to 0x5b with
     * one value each. Examples: large_text_size 0x50, middle_text_size 0x53, small_text_size 0x56,
     * sss_small_text_size 0x5b. add_device_text_size (0x5c) and refresh_time_text_size (0x5d) come
     * straight after.
     */
    public static final int l_middle_text_size = 0x7f060051;
    public static final int l_small_text_size = 0x7f060055;
    public static final int large_text_size = 0x7f060050;
    public static final int ls_small_text_size = 0x7f06005a;
    /**
     * The seven me_ names fill 0x63 to 0x69. me_car_list is 0x63, me_list 0x64, me_layout_weight
     * 0x65, and so on up to me_list_arrow_margin at 0x69.
     */
    public static final int me_car_list = 0x7f060063;
    public static final int me_image1 = 0x7f060066;
    public static final int me_image2 = 0x7f060067;
    public static final int me_image_margin = 0x7f060068;
    public static final int me_layout_weight = 0x7f060065;
    public static final int me_list = 0x7f060064;
    public static final int me_list_arrow_margin = 0x7f060069;
    public static final int middle_text_size = 0x7f060053;
    public static final int ms_middle_text_size = 0x7f060052;
    public static final int ms_small_text_size = 0x7f060059;
    /**
     * The notification_ values 0x28 (width), 0x29 (height) and 0x2a (subtext) sit inside the run
     * of abc_ values.
     */
    public static final int notification_large_icon_height = 0x7f060029;
    public static final int notification_large_icon_width = 0x7f060028;
    public static final int notification_subtext_size = 0x7f06002a;
    public static final int refresh_time_text_size = 0x7f06005d;
    /**
     * The four remote_photo_ values are the highest in the band. The normal pair comes first
     * (layout 0x6c, img 0x6d), then the full pair (layout 0x6e, img 0x6f).
     */
    public static final int remote_photo_img_full = 0x7f06006f;
    public static final int remote_photo_img_normal = 0x7f06006d;
    public static final int remote_photo_layout_full = 0x7f06006e;
    public static final int remote_photo_layout_normal = 0x7f06006c;
    public static final int s_small_text_size = 0x7f060057;
    public static final int small_text_size = 0x7f060056;
    public static final int ss_middle_text_size = 0x7f060054;
    public static final int ss_small_text_size = 0x7f060058;
    public static final int sss_small_text_size = 0x7f06005b;
    /**
     * view__height (0x60), upline_width_mnormal (0x61) and upline_height_normal (0x62) are
     * consecutive in value even though name order places them last.
     */
    public static final int upline_height_normal = 0x7f060062;
    public static final int upline_width_mnormal = 0x7f060061;
    public static final int view__height = 0x7f060060;
}
