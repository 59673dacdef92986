/*
 * Gives 81 named int constants whose values run from 2130903040 to 2130903120, rising by exactly
 * one per declaration in the order the names sort. Every member is static final with a literal
 * initializer, so each is a compile-time constant that javac copies into any class that reads it.
 * Changing a value here therefore means every reader must be recompiled too, or it keeps the old
 * number. None of these values equals any value in RawIds or StringIds.
 */
package cn.dordelio.assistant;

/**
 * Final, so it cannot be subclassed; with no declared constructor it keeps the implicit public
 * one, but an instance holds no state since every member is static.
 */
public final class LayoutIds {
	/**
	 * Lowest value of the block; each later field is this plus its position minus one, e.g.
	 * abc_select_dialog_material, the 25th field, is 2130903040 + 24 = 2130903064.
	 */
	public static final int abc_action_bar_title_item=2130903040;
	public static final int abc_action_bar_up_container=2130903041;
	public static final int abc_action_bar_view_list_nav_layout=2130903042;
	public static final int abc_action_menu_item_layout=2130903043;
	public static final int abc_action_menu_layout=2130903044;
	public static final int abc_action_mode_bar=2130903045;
	public static final int abc_action_mode_close_item_material=2130903046;
	public static final int abc_activity_chooser_view=2130903047;
	public static final int abc_activity_chooser_view_list_item=2130903048;
	public static final int abc_alert_dialog_button_bar_material=2130903049;
	public static final int abc_alert_dialog_material=2130903050;
	public static final int abc_dialog_title_material=2130903051;
	public static final int abc_expanded_menu_layout=2130903052;
	public static final int abc_list_menu_item_checkbox=2130903053;
	public static final int abc_list_menu_item_icon=2130903054;
	public static final int abc_list_menu_item_layout=2130903055;
	public static final int abc_list_menu_item_radio=2130903056;
	public static final int abc_popup_menu_item_layout=2130903057;
	public static final int abc_screen_content_include=2130903058;
	public static final int abc_screen_simple=2130903059;
	public static final int abc_screen_simple_overlay_action_mode=2130903060;
	public static final int abc_screen_toolbar=2130903061;
	public static final int abc_search_dropdown_item_icons_2line=2130903062;
	public static final int abc_search_view=2130903063;
	public static final int abc_select_dialog_material=2130903064;
	/**
	 * Names sort after the abc_ run here, and the values keep counting without a gap: 2130903064
	 * above, 2130903065 here.
	 */
	public static final int activity_capture=2130903065;
	public static final int activity_car_conditon=2130903066;
	public static final int activity_car_state=2130903067;
	public static final int activity_home_page=2130903068;
	public static final int activity_poi_condition_search=2130903069;
	public static final int activity_poi_search=2130903070;
	public static final int activity_start_app=2130903071;
	public static final int activity_system_set_up=2130903072;
	public static final int basicmap_activity=2130903073;
	public static final int car_condition_item=2130903074;
	public static final int device_list_item=2130903075;
	public static final int devider_line=2130903076;
	public static final int dialog_device_rename=2130903077;
	public static final int dialog_of_custom=2130903078;
	public static final int dialog_remove_bind=2130903079;
	public static final int dialog_version_update=2130903080;
	public static final int dialog_version_update_check_progress=2130903081;
	/**
	 * The flycarassistant_ fields occupy 2130903082 to 2130903088; car_condition_item at
	 * 2130903074 is a separate constant with a distinct value despite the shared suffix.
	 */
	public static final int flycarassistant_buttonmeun=2130903082;
	public static final int flycarassistant_car_condition_item=2130903083;
	public static final int flycarassistant_car_state_current_info=2130903084;
	public static final int flycarassistant_car_state_position_info=2130903085;
	public static final int flycarassistant_favorites=2130903086;
	public static final int flycarassistant_favorites_item=2130903087;
	public static final int flycarassistant_me_page=2130903088;
	public static final int footer_view=2130903089;
	public static final int header_view=2130903090;
	public static final int main_activity=2130903091;
	public static final int mediacontroller=2130903092;
	public static final int notification_media_action=2130903093;
	public static final int notification_media_cancel_action=2130903094;
	public static final int notification_template_big_media=2130903095;
	public static final int notification_template_big_media_narrow=2130903096;
	public static final int notification_template_lines=2130903097;
	public static final int notification_template_media=2130903098;
	public static final int notification_template_part_chronometer=2130903099;
	public static final int notification_template_part_time=2130903100;
	public static final int poi_search_history_first=2130903101;
	public static final int poi_search_history_first_item=2130903102;
	public static final int poi_search_history_last=2130903103;
	public static final int poi_search_result_item=2130903104;
	/**
	 * Shares its name with StringIds.pull_to_refresh but holds 2130903105, not 2131296480; with
	 * both classes imported on demand the bare name is ambiguous and will not compile, so qualify
	 * it with the class name.
	 */
	public static final int pull_to_refresh=2130903105;
	public static final int select_dialog_item_material=2130903106;
	public static final int select_dialog_multichoice_material=2130903107;
	public static final int select_dialog_singlechoice_material=2130903108;
	public static final int set_up_list_item=2130903109;
	public static final int set_up_page=2130903110;
	public static final int support_simple_spinner_dropdown_item=2130903111;
	public static final int system_set_up_item=2130903112;
	public static final int text_device_connect_state=2130903113;
	public static final int top_title_text=2130903114;
	public static final int travel_track_view=2130903115;
	/**
	 * The five up_line fields hold consecutive values in their numeric order, so up_lineN equals
	 * 2130903115 + N, e.g. up_line3 is 2130903118.
	 */
	public static final int up_line1=2130903116;
	public static final int up_line2=2130903117;
	public static final int up_line3=2130903118;
	public static final int up_line4=2130903119;
	/**
	 * Highest value here, 80 above abc_action_bar_title_item, matching its place as the 81st
	 * field.
	 */
	public static final int up_line5=2130903120;
}
