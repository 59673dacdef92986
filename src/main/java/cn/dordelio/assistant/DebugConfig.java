/*
 * Holds DEBUG, a compile-time constant set to false, as the debugging switch.
 */
package cn.dordelio.assistant;

/**
*调试配置
*/
public final class DebugConfig {
	public static final boolean DEBUG = false;//调试状态开关
}
