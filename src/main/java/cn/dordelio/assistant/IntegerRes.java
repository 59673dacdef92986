/*
 * Maps five names to the distinct consecutive values 0x7f0c0000 to 0x7f0c0004, as compile-time
 * constants with no methods.
 */
package cn.dordelio.assistant;

public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 0x7f0c0001;
    public static final int abc_config_activityShortDur = 0x7f0c0000;
    public static final int abc_max_action_buttons = 0x7f0c0004;
    public static final int cancel_button_image_alpha = 0x7f0c0003;
    public static final int status_bar_notification_info_maxnum = 0x7f0c0002;
}
