/*
 * Holds int ids for colors as plain static constants, with a public no-argument constructor and no
 * other behavior. The 123 constants take every value from 2131230720 through 2131230842 exactly
 * once. Declaration order does not follow value order: the first seven run upward, most of the
 * rest run downward, and neighbors are swapped in places. A name yields only the number written
 * beside it, so a new constant stays distinct only if its value is not already listed.
 */
package cn.dordelio.assistant;

/**
 *颜色资源配置
 */
public final class ColorResIds {

    /**
     * transparent holds the lowest value here, 2131230720, and the next six constants count up by
     * one to 2131230726 before the values jump to 2131230834.
     */
    public static final int transparent = 2131230720;
    public static final int mediacontroller_bg_pressed = 2131230721;
    public static final int mediacontroller_bg = 2131230722;
    /**
     * The three abc_search_url_text states take 2131230723, 2131230724 and 2131230725 in a row,
     * while abc_search_url_text itself sits far off at 2131230834.
     */
    public static final int abc_search_url_text_normal = 2131230723;
    public static final int abc_search_url_text_selected = 2131230724;
    public static final int abc_search_url_text_pressed = 2131230725;
    public static final int abc_input_method_navigation_guard = 2131230726;
    public static final int abc_search_url_text = 2131230834;
    public static final int buttom_text_selector = 2131230837;
    public static final int gesture_cancel_text_color = 2131230838;
    /**
     * remote_text_selector is declared first but holds the larger value, 2131230840 against
     * 2131230839, so line order here does not give value order.
     */
    public static final int remote_text_selector = 2131230840;
    public static final int layout_car_position_selector = 2131230839;
    public static final int switch_thumb_material_dark = 2131230841;
    /**
     * switch_thumb_material_light holds the highest value in the class, 2131230842.
     */
    public static final int switch_thumb_material_light = 2131230842;
    public static final int abc_secondary_text_material_light = 2131230836;
    public static final int abc_secondary_text_material_dark = 2131230835;
    public static final int abc_primary_text_material_light = 2131230833;
    public static final int abc_primary_text_material_dark = 2131230832;
    public static final int abc_primary_text_disable_only_material_light = 2131230831;
    public static final int abc_primary_text_disable_only_material_dark = 2131230830;
    public static final int abc_color_highlight_material = 2131230829;
    public static final int abc_background_cache_hint_selector_material_light = 2131230828;
    public static final int abc_background_cache_hint_selector_material_dark = 2131230827;
    /**
     * These names lack the abc_ and material_ prefixes and come in short runs that step by one,
     * for example theme_color 2131230821, banner_space_color 2131230822 and me_page_color
     * 2131230823.
     */
    public static final int theme_color = 2131230821;
    public static final int banner_space_color = 2131230822;
    public static final int me_page_color = 2131230823;
    public static final int select_item_color = 2131230826;
    public static final int title_yellow = 2131230825;
    public static final int select_background = 2131230824;
    public static final int car_condition_text_unsafe = 2131230819;
    public static final int car_condition_text_safe = 2131230818;
    public static final int city_search_bg = 2131230820;
    /**
     * From dialog_bian_xian to primary_text_color_blue the values count down by one per line, from
     * 2131230817 to 2131230795.
     */
    public static final int dialog_bian_xian = 2131230817;
    public static final int dialog_base_color = 2131230816;
    public static final int device_detail_car_position_button = 2131230815;
    public static final int device_list_connect_state_disconnect = 2131230814;
    public static final int device_list_connect_state_stop = 2131230813;
    public static final int device_list_connect_state_start = 2131230812;
    public static final int device_list_binded_disconnect_text = 2131230811;
    public static final int device_list_binded_title = 2131230810;
    public static final int device_list_binded_city = 2131230809;
    public static final int device_list_unbind_gray = 2131230808;
    public static final int line_color_gray = 2131230807;
    public static final int text_color_gray = 2131230806;
    public static final int bg_light_gray = 2131230805;
    public static final int bg_light_blue = 2131230804;
    public static final int bg_red = 2131230803;
    public static final int orange = 2131230802;
    public static final int dialog_cancel_gray = 2131230801;
    public static final int dialog_cancel_gray_pressed = 2131230800;
    public static final int car_position_address = 2131230799;
    public static final int device_connect_state_button_start = 2131230798;
    public static final int add_device_button_pressed = 2131230797;
    public static final int add_device_button = 2131230796;
    public static final int primary_text_color_blue = 2131230795;
    public static final int no_device_text_color = 2131230794;
    /**
     * top_title_text_color (2131230792) is declared before top_title_background_color
     * (2131230793), a pair in reversed value order; white 2131230782 and gray_light 2131230783
     * below are another.
     */
    public static final int top_title_text_color = 2131230792;
    public static final int top_title_background_color = 2131230793;
    public static final int light_gray = 2131230791;
    public static final int light_blue = 2131230790;
    public static final int viewfinder_rect = 2131230789;
    public static final int possible_result_points = 2131230788;
    public static final int viewfinder_mask = 2131230787;
    public static final int result_view = 2131230786;
    public static final int yellow = 2131230785;
    public static final int blue = 2131230784;
    public static final int white = 2131230782;
    public static final int gray_light = 2131230783;
    public static final int gray = 2131230781;
    /**
     * The material_blue_grey, material_deep_teal and material_grey groups hold 2131230769 through
     * 2131230780, where material_deep_teal_200 and material_grey_100 each hold one less than the
     * constant declared after them.
     */
    public static final int material_blue_grey_950 = 2131230780;
    public static final int material_blue_grey_900 = 2131230779;
    public static final int material_blue_grey_800 = 2131230778;
    public static final int material_deep_teal_200 = 2131230776;
    public static final int material_deep_teal_500 = 2131230777;
    public static final int material_grey_100 = 2131230774;
    public static final int material_grey_50 = 2131230775;
    public static final int material_grey_300 = 2131230773;
    public static final int material_grey_600 = 2131230772;
    public static final int material_grey_800 = 2131230771;
    public static final int material_grey_850 = 2131230770;
    public static final int material_grey_900 = 2131230769;
    /**
     * The text colors come in groups of four, and each dark value sits two above its light match,
     * for example secondary_text_disabled_material_light 2131230766 and
     * secondary_text_disabled_material_dark 2131230768.
     */
    public static final int secondary_text_disabled_material_light = 2131230766;
    public static final int primary_text_disabled_material_light = 2131230765;
    public static final int secondary_text_disabled_material_dark = 2131230768;
    public static final int primary_text_disabled_material_dark = 2131230767;
    public static final int secondary_text_default_material_light = 2131230762;
    public static final int primary_text_default_material_light = 2131230761;
    public static final int secondary_text_default_material_dark = 2131230764;
    public static final int primary_text_default_material_dark = 2131230763;
    /**
     * From here down, each name comes as a light and dark pair on adjacent values, mostly with
     * light one above dark, such as highlighted_text 2131230760 and 2131230759.
     */
    public static final int highlighted_text_material_light = 2131230760;
    public static final int highlighted_text_material_dark = 2131230759;
    public static final int hint_foreground_material_light = 2131230758;
    public static final int hint_foreground_material_dark = 2131230757;
    public static final int dim_foreground_disabled_material_light = 2131230756;
    public static final int dim_foreground_disabled_material_dark = 2131230755;
    public static final int dim_foreground_material_light = 2131230754;
    public static final int dim_foreground_material_dark = 2131230753;
    public static final int bright_foreground_inverse_material_light = 2131230752;
    public static final int bright_foreground_inverse_material_dark = 2131230751;
    public static final int bright_foreground_disabled_material_light = 2131230750;
    public static final int bright_foreground_disabled_material_dark = 2131230749;
    public static final int bright_foreground_material_light = 2131230748;
    public static final int bright_foreground_material_dark = 2131230747;
    public static final int switch_thumb_disabled_material_light = 2131230746;
    public static final int switch_thumb_disabled_material_dark = 2131230745;
    public static final int switch_thumb_normal_material_light = 2131230744;
    public static final int switch_thumb_normal_material_dark = 2131230743;
    public static final int button_material_light = 2131230742;
    public static final int button_material_dark = 2131230741;
    public static final int accent_material_dark = 2131230740;
    public static final int accent_material_light = 2131230739;
    public static final int ripple_material_light = 2131230738;
    public static final int ripple_material_dark = 2131230737;
    public static final int primary_dark_material_light = 2131230736;
    public static final int primary_dark_material_dark = 2131230735;
    public static final int primary_material_light = 2131230734;
    public static final int primary_material_dark = 2131230733;
    public static final int background_floating_material_light = 2131230732;
    public static final int background_floating_material_dark = 2131230731;
    public static final int background_material_light = 2131230730;
    public static final int background_material_dark = 2131230729;
    public static final int foreground_material_light = 2131230728;
    /**
     * foreground_material_dark ends the downward run at 2131230727, one above the end of the
     * upward opening run, so the two runs meet with no gap.
     */
    public static final int foreground_material_dark = 2131230727;

    /**
     * The public constructor allows instances, though every member is static and reads the same
     * through any instance.
     */
    public ColorResIds() {
    }
}
