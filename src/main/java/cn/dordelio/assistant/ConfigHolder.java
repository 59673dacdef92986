/*
 * Declares a final class whose only member is a public no-argument constructor.
 */
package cn.dordelio.assistant;

public final class ConfigHolder {
	public ConfigHolder() {
	}

}
