/*
 * Holds two consecutive int ids for array resources, as static constants.
 */
package cn.dordelio.assistant;

/**
 *数组资源配置
 */
public final class ArrayResIds {
	public static final int track_line_colors = 2131558400;
	public static final int select_time_array = 2131558401;

	public ArrayResIds() {
	}
}
