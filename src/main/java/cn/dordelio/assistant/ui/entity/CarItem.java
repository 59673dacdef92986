/*
 * Holds one display entry: two int icon values for the off and on looks, a name, an int state and
 * an optional text value.
 */
package cn.dordelio.assistant.ui.entity;

public class CarItem {
	private int iconoff;
	private int iconon;
	private String iconName;
	private String values;

	public CarItem(int iconoff, int iconon, String iconName) {
		this.iconoff = iconoff;
		this.iconon = iconon;
		this.iconName = iconName;
	}

	/**
	 * The three-argument constructor leaves values null, and neither constructor sets state, so it
	 * starts at 0.
	 */
	public CarItem(int iconoff, int iconon, String iconName,String values) {
		this.iconoff = iconoff;
		this.iconon = iconon;
		this.iconName = iconName;
		this.values=values;
	}

	public String getIconName() {
		return iconName;
	}

	public int getIconoff() {
		return iconoff;
	}

	public int getIconon() {
		return iconon;
	}

	public int getState() {
		return state;
	}
	public String getValues() {
		return values;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setIconoff(int iconoff) {
		this.iconoff = iconoff;
	}

	public void setIconon(int iconon) {
		this.iconon = iconon;
	}

	public void setState(int state) {
		this.state = state;
	}
	public void setValues(String values) {
		this.values = values;
	}
	@Override
	public String toString() {
		return "CarItem [iconoff=" + iconoff + ", iconon=" + iconon + ", iconName=" + iconName + ", state=" + state + ", values=" + values + "]";
	}

	/**
	 * Declared after the methods but initialized like any other field, to 0 until setState is
	 * called.
	 */
	private int state;

}
