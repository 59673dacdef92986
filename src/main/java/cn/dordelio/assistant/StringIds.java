/*
 * Gives 263 named int constants whose values fill the block 2131296256 to 2131296518, with each
 * number used exactly once. Fields are declared in name order, with uppercase-leading names first,
 * but values follow a different order. Neighbours in the source are therefore often far apart in
 * value, while related names often form runs of consecutive values. Each is a compile-time
 * constant inlined into any class that reads it, so editing a value needs those readers
 * recompiled. No value overlaps LayoutIds or RawIds.
 */
package cn.dordelio.assistant;

/**
 * Holds no instance state; final stops subclassing, and the implicit public constructor is the
 * only one.
 */
public final class StringIds {
	/**
	 * The four VideoView_ fields take 2131296264 to 2131296267, but in the order title,
	 * progressive-playback text, unknown text, button, not in the order written here.
	 */
	public static final int VideoView_error_button=2131296267;
	public static final int VideoView_error_text_invalid_progressive_playback=2131296265;
	public static final int VideoView_error_text_unknown=2131296266;
	public static final int VideoView_error_title=2131296264;
	/**
	 * The abc_ fields take 2131296269 to 2131296288, except 2131296286, which belongs to
	 * status_bar_notification_info_overflow, declared much later.
	 */
	public static final int abc_action_bar_home_description=2131296270;
	public static final int abc_action_bar_home_description_format=2131296274;
	public static final int abc_action_bar_home_subtitle_description_format=2131296275;
	public static final int abc_action_bar_up_description=2131296271;
	public static final int abc_action_menu_overflow_description=2131296272;
	public static final int abc_action_mode_done=2131296269;
	public static final int abc_activity_chooser_view_see_all=2131296283;
	public static final int abc_activitychooserview_choose_application=2131296282;
	public static final int abc_capital_off=2131296288;
	public static final int abc_capital_on=2131296287;
	public static final int abc_search_hint=2131296277;
	public static final int abc_searchview_description_clear=2131296279;
	public static final int abc_searchview_description_query=2131296278;
	public static final int abc_searchview_description_search=2131296276;
	public static final int abc_searchview_description_submit=2131296280;
	public static final int abc_searchview_description_voice=2131296281;
	public static final int abc_shareactionprovider_share_with=2131296285;
	public static final int abc_shareactionprovider_share_with_application=2131296284;
	public static final int abc_toolbar_collapse_description=2131296273;
	/**
	 * action_settings is 2131296291; app_name (2131296289) and app_developer (2131296290) sit just
	 * below it although they are declared further down.
	 */
	public static final int action_settings=2131296291;
	public static final int add_device=2131296416;
	public static final int album=2131296499;
	public static final int antitheft_control=2131296439;
	public static final int antitheft_position=2131296407;
	public static final int app_developer=2131296290;
	public static final int app_name=2131296289;
	public static final int app_upgrade=2131296403;
	public static final int app_upgrade_checking=2131296399;
	public static final int app_upgrade_downing=2131296400;
	public static final int app_upgrade_info=2131296402;
	public static final int app_upgrade_later=2131296404;
	public static final int app_upgrade_title=2131296401;
	/**
	 * The bind values are not contiguous: bind_cellphone and bind are 2131296314 and 2131296315,
	 * bind_device is 2131296411, and binding is 2131296350, while bind_success through
	 * bind_failed_binded form their own run from 2131296353 to 2131296357.
	 */
	public static final int bind=2131296315;
	public static final int bind_cellphone=2131296314;
	public static final int bind_device=2131296411;
	public static final int bind_failed=2131296355;
	public static final int bind_failed_binded=2131296357;
	public static final int bind_failed_no_device=2131296356;
	public static final int bind_failed_unknow=2131296354;
	public static final int bind_success=2131296353;
	public static final int binding=2131296350;
	public static final int camera_open_failed=2131296380;
	public static final int cancel=2131296361;
	public static final int car_address=2131296440;
	public static final int car_condiotion_trunk=2131296303;
	public static final int car_condiotion_voltage=2131296304;
	/**
	 * car_condition is 2131296296. The fields car_conditoin_headlight, car_condition_door, lock,
	 * window, dormer, car_condiotion_trunk and car_condiotion_voltage then run 2131296298 to
	 * 2131296304 in that order, with 2131296297 taken by remote_control.
	 */
	public static final int car_condition=2131296296;
	public static final int car_condition_door=2131296299;
	public static final int car_condition_dormer=2131296302;
	public static final int car_condition_lock=2131296300;
	public static final int car_condition_safe=2131296466;
	public static final int car_condition_unsafe=2131296467;
	public static final int car_condition_window=2131296301;
	public static final int car_conditoin_headlight=2131296298;
	public static final int car_conditon_hint=2131296515;
	public static final int car_detail_info_part=2131296349;
	public static final int car_dormer_unlock=2131296345;
	public static final int car_headlight_unlock=2131296346;
	public static final int car_lock_unlock=2131296347;
	public static final int car_position=2131296378;
	/**
	 * The five car_position_date_ fields run year, month, day, hour, minute from 2131296388 to
	 * 2131296392 in value, which is not the alphabetical order in which they are declared.
	 */
	public static final int car_position_date_day=2131296390;
	public static final int car_position_date_hour=2131296391;
	public static final int car_position_date_minute=2131296392;
	public static final int car_position_date_month=2131296389;
	public static final int car_position_date_year=2131296388;
	public static final int car_position_info=2131296437;
	public static final int car_position_no_data=2131296379;
	public static final int car_safe=2131296348;
	public static final int car_select=2131296364;
	public static final int car_trunk_unlock=2131296338;
	/**
	 * car_window_unlock is 2131296339, fl, fr, rl and rr follow at 2131296340 to 2131296343, and
	 * car_windows_unlock is 2131296344, directly after car_trunk_unlock at 2131296338.
	 */
	public static final int car_window_fl_unlock=2131296340;
	public static final int car_window_fr_unlock=2131296341;
	public static final int car_window_rl_unlock=2131296342;
	public static final int car_window_rr_unlock=2131296343;
	public static final int car_window_unlock=2131296339;
	public static final int car_windows_unlock=2131296344;
	public static final int cars=2131296368;
	public static final int clear_search_history=2131296516;
	public static final int closeing=2131296445;
	public static final int collect_success=2131296500;
	public static final int collect_unsuccess=2131296501;
	public static final int connection_name=2131296293;
	public static final int current_time=2131296436;
	public static final int current_version=2131296397;
	/**
	 * day, month, year and hour are plain fields at 2131296384 to 2131296387 in the order year,
	 * month, day, hour, apart from the car_position_date_ run.
	 */
	public static final int day=2131296386;
	public static final int device_position=2131296422;
	public static final int device_position2=2131296423;
	public static final int device_position_unknow=2131296433;
	public static final int device_state=2131296426;
	public static final int device_state2=2131296427;
	public static final int device_state_connect=2131296431;
	public static final int device_state_disconnect=2131296430;
	public static final int device_state_stalled=2131296429;
	public static final int device_state_start=2131296428;
	public static final int device_state_unbind=2131296432;
	/**
	 * The three dialog_message_ fields are not adjacent in value: low_voltage_warning sits at
	 * 2131296475, between the warning message (2131296474) and sure_shutdown (2131296476).
	 */
	public static final int dialog_message_low_voltage_sure_shutdown=2131296476;
	public static final int dialog_message_low_voltage_warning=2131296474;
	public static final int dialog_message_voltage_normal=2131296477;
	/**
	 * door_unlock (2131296332) precedes door_fl through door_rr (2131296333 to 2131296336) and
	 * doors_unlock (2131296337), so the four per-door values are door_unlock plus 1 to 4.
	 */
	public static final int door_fl_unlock=2131296333;
	public static final int door_fr_unlock=2131296334;
	public static final int door_rl_unlock=2131296335;
	public static final int door_rr_unlock=2131296336;
	public static final int door_unlock=2131296332;
	public static final int doors_unlock=2131296337;
	public static final int edit_car_info=2131296413;
	public static final int edit_car_name_empty=2131296414;
	public static final int edit_carname=2131296510;
	public static final int edit_remark_note=2131296511;
	public static final int edit_save=2131296512;
	public static final int end_time=2131296366;
	public static final int engine_oil=2131296306;
	public static final int exit_app_toast=2131296381;
	public static final int exitsoftware=2131296496;
	/**
	 * The fav_ fields hold 2131296505 to 2131296509 in the order cancel, all, delete, edit, finsh;
	 * favorites and its two title fields sit elsewhere, at 2131296498, 2131296442 and 2131296443.
	 */
	public static final int fav_all=2131296506;
	public static final int fav_cancel=2131296505;
	public static final int fav_delete=2131296507;
	public static final int fav_edit=2131296508;
	public static final int fav_finsh=2131296509;
	public static final int favorites=2131296498;
	public static final int favorites_text_title=2131296443;
	public static final int favorites_title=2131296442;
	public static final int first_pager=2131296295;
	/**
	 * Gesture-related fields span 2131296317 to 2131296330 in a sequence unrelated to their names,
	 * e.g. set_unlock_gesture 2131296317, reset_unlock_gesture 2131296318, setup_gesture_code
	 * 2131296319, and use_other_account_login at 2131296323 sits inside that span.
	 */
	public static final int forget_gesture_code=2131296322;
	public static final int home_pager=2131296294;
	public static final int hour=2131296387;
	public static final int input_old_gesture_code=2131296328;
	public static final int kilometer=2131296308;
	public static final int loading=2131296444;
	public static final int loading_map=2131296435;
	public static final int location_mark_title=2131296371;
	public static final int location_navigation=2131296408;
	public static final int low_voltage_warning=2131296475;
	public static final int map=2131296434;
	public static final int me_bind=2131296489;
	public static final int me_car_name=2131296487;
	public static final int me_modify=2131296488;
	public static final int me_photo=2131296493;
	public static final int me_remark=2131296491;
	public static final int me_remark_note=2131296492;
	public static final int me_unbind=2131296490;
	/**
	 * mediacontroller_play_pause at 2131296268 lies between the VideoView_ run and the abc_ run.
	 */
	public static final int mediacontroller_play_pause=2131296268;
	public static final int mileage=2131296307;
	public static final int month=2131296385;
	public static final int mycar=2131296421;
	public static final int navi_phone_title=2131296441;
	public static final int navigation_search=2131296450;
	public static final int navigation_search_input_no_content=2131296449;
	public static final int navigation_search_text_hint=2131296448;
	public static final int nearby=2131296446;
	/**
	 * Highest value in the class, 2131296518, which is 262 above vitamio_library_app_name and
	 * closes the block.
	 */
	public static final int new_remote_video=2131296518;
	public static final int new_version_info=2131296406;
	public static final int new_version_title=2131296405;
	/**
	 * no_device at 2131296417 begins a run with no_device_tex1 to no_device_tex3 at 2131296418 to
	 * 2131296420; no_binded_device is separate at 2131296374.
	 */
	public static final int no_binded_device=2131296374;
	public static final int no_collect=2131296502;
	public static final int no_device=2131296417;
	public static final int no_device_tex1=2131296418;
	public static final int no_device_tex2=2131296419;
	public static final int no_device_tex3=2131296420;
	public static final int no_network=2131296383;
	public static final int no_select_address=2131296375;
	public static final int no_support_remote_photo=2131296464;
	public static final int no_support_remote_video=2131296463;
	public static final int nodata=2131296504;
	public static final int nostate=2131296497;
	public static final int not_updated_yet=2131296483;
	public static final int notification_car_condition_safe=2131296470;
	public static final int notification_car_condition_unsafe=2131296471;
	public static final int notification_car_device_name=2131296472;
	public static final int notification_car_position=2131296473;
	public static final int oil=2131296305;
	public static final int ok=2131296360;
	/**
	 * The five open_state_failure fields span 2131296458 to 2131296462, with the base name at
	 * 2131296460 between the camera variants (2131296458, 2131296459) and the request variants
	 * (2131296461, 2131296462).
	 */
	public static final int open_state_failure=2131296460;
	public static final int open_state_failure_camera_notexist=2131296458;
	public static final int open_state_failure_camera_notsupport=2131296459;
	public static final int open_state_failure_ignore_request=2131296461;
	public static final int open_state_failure_repeat_request=2131296462;
	public static final int open_video_failed_default=2131296451;
	public static final int open_video_failed_disconnect=2131296452;
	public static final int orbit_search=2131296367;
	/**
	 * The six permission_ fields fill 2131296258 to 2131296263, label before description within
	 * each pair, just above the two vitamio_ values.
	 */
	public static final int permission_group_tools_description=2131296259;
	public static final int permission_group_tools_label=2131296258;
	public static final int permission_receive_messages_description=2131296261;
	public static final int permission_receive_messages_label=2131296260;
	public static final int permission_write_providers_description=2131296263;
	public static final int permission_write_providers_label=2131296262;
	/**
	 * The play_remote_video_ values run failed, complete, close, open_timeout, loading from
	 * 2131296453 to 2131296457, while play_load_url stands apart at 2131296465.
	 */
	public static final int play_load_url=2131296465;
	public static final int play_remote_video_close=2131296455;
	public static final int play_remote_video_complete=2131296454;
	public static final int play_remote_video_failed=2131296453;
	public static final int play_remote_video_loading=2131296457;
	public static final int play_remote_video_open_timeout=2131296456;
	public static final int please_bind_device=2131296373;
	public static final int position_no_data=2131296372;
	public static final int position_no_network=2131296377;
	public static final int position_title=2131296370;
	/**
	 * Shares its name with LayoutIds.pull_to_refresh but is 2131296480; release_to_refresh and
	 * refreshing follow at 2131296481 and 2131296482, so the value order differs from the
	 * declaration order.
	 */
	public static final int pull_to_refresh=2131296480;
	public static final int refreshing=2131296482;
	public static final int release_to_refresh=2131296481;
	/**
	 * The remote_ fields run car_trunk 2131296309, door_lock 2131296310, door_unlock 2131296311,
	 * air_conditioning 2131296312, with remote_control apart at 2131296297.
	 */
	public static final int remote_air_conditioning=2131296312;
	public static final int remote_car_trunk=2131296309;
	public static final int remote_control=2131296297;
	public static final int remote_door_lock=2131296310;
	public static final int remote_door_unlock=2131296311;
	public static final int remove_bind=2131296513;
	public static final int remove_bind_info=2131296415;
	public static final int reset_gesture_code=2131296327;
	public static final int reset_unlock_gesture=2131296318;
	public static final int run_background_toast=2131296382;
	public static final int safe=2131296468;
	public static final int safe_state=2131296438;
	public static final int scan_text=2131296352;
	public static final int search=2131296494;
	public static final int select_all=2131296362;
	public static final int select_car=2131296369;
	public static final int select_time=2131296363;
	public static final int send_navigation_successful=2131296376;
	public static final int set_gesture_again=2131296325;
	public static final int set_gesture_cancel=2131296329;
	public static final int set_gesture_pattern=2131296324;
	public static final int set_gesture_pattern_reason=2131296326;
	public static final int set_gesture_skip=2131296330;
	public static final int set_unlock_gesture=2131296317;
	public static final int set_up=2131296410;
	public static final int set_up_modify=2131296517;
	public static final int setting=2131296495;
	public static final int setup_app_upgrade=2131296398;
	public static final int setup_gesture_code=2131296319;
	public static final int setup_gesture_pattern=2131296320;
	public static final int setup_gesture_pattern_again=2131296321;
	public static final int start_time=2131296365;
	public static final int status_bar_notification_info_overflow=2131296286;
	/**
	 * str_update_time and str_update_time_out are 2131296478 and 2131296479; not_updated_yet,
	 * updated_at and updated_just_now follow refreshing at 2131296483 to 2131296485.
	 */
	public static final int str_update_time=2131296478;
	public static final int str_update_time_out=2131296479;
	public static final int time=2131296331;
	public static final int time_error=2131296486;
	public static final int travel_track=2131296409;
	public static final int tv_time=2131296503;
	/**
	 * unbind_cellphone (2131296313) and unbind (2131296316) sit beside the bind pair, while
	 * unbind_success and unbind_failed are 2131296358 and 2131296359, right after the bind outcome
	 * run.
	 */
	public static final int unbind=2131296316;
	public static final int unbind_cellphone=2131296313;
	public static final int unbind_device=2131296351;
	public static final int unbind_device_dialog_title=2131296412;
	public static final int unbind_failed=2131296359;
	public static final int unbind_success=2131296358;
	public static final int unbinging=2131296447;
	public static final int unsafe=2131296469;
	public static final int updated_at=2131296484;
	public static final int updated_just_now=2131296485;
	/**
	 * upgrade, upgrade_hint, upgrade_notes and upgrade_note take 2131296393 to 2131296396 in that
	 * order. current_version follows at 2131296397, then setup_app_upgrade and the app_upgrade_
	 * group from 2131296398 through 2131296404.
	 */
	public static final int upgrade=2131296393;
	public static final int upgrade_hint=2131296394;
	public static final int upgrade_note=2131296396;
	public static final int upgrade_notes=2131296395;
	public static final int uplie_name=2131296292;
	public static final int use_other_account_login=2131296323;
	public static final int vitamio_init_decoders=2131296257;
	/**
	 * Lowest value in the class; a field's position in the block is its value minus 2131296256,
	 * e.g. year gives 2131296384 - 2131296256 = 128.
	 */
	public static final int vitamio_library_app_name=2131296256;
	/**
	 * voltage and voltage_unit are consecutive at 2131296424 and 2131296425, while voltage_value
	 * is separate at 2131296514.
	 */
	public static final int voltage=2131296424;
	public static final int voltage_unit=2131296425;
	public static final int voltage_value=2131296514;
	public static final int year=2131296384;
}
