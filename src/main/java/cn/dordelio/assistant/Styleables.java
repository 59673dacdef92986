package cn.dordelio.assistant;

/**
 * Styleable attribute sets read by the custom views.
 */
public final class Styleables {
	/**
	 * Attributes of CircleButton; index 0 is default_color.
	 */
	public static final int[] CircleButton = R.styleable.CircleButton;
}
