/*
 * Holds eight int ids for boolean settings, numbered one apart from 2131427328 to 2131427335 in
 * declaration order.
 */
package cn.dordelio.assistant;

/**
	 *布尔值配置
 */
public final class BoolResIds {
	/**
	 * abc_action_bar_embed_tabs takes the first value, and each following constant adds one, so
	 * the eighth, abc_config_closeDialogWhenTouchOutside, gets 2131427335.
	 */
	public static final int abc_action_bar_embed_tabs = 2131427328;
	public static final int abc_action_bar_embed_tabs_pre_jb = 2131427329;
	public static final int abc_action_bar_expanded_action_views_exclusive = 2131427330;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131427331;
	public static final int abc_allow_stacked_button_bar = 2131427332;
	public static final int abc_config_allowActionMenuItemTextWithIcon = 2131427333;
	public static final int abc_config_actionMenuItemAllCaps = 2131427334;
	public static final int abc_config_closeDialogWhenTouchOutside = 2131427335;

	public BoolResIds() {
	}
}
