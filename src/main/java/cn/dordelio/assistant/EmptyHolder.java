/*
 * Declares a final class whose only member is a public no-argument constructor.
 */
package cn.dordelio.assistant;

/**
*空的资源配置
*/
public final class EmptyHolder {
	public EmptyHolder() {
	}
}
