/*
 * Two compile-time int constants holding the consecutive values 2131034112 and 2131034113.
 */
package cn.dordelio.assistant;

public final class RawIds {
	public static final int beep=2131034112;
    public static final int realm_properties=2131034113;
}
