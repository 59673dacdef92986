/*
 * Holds one upgrade offer as a plain mutable bean. It has only a no-argument constructor, so every
 * field starts null and is filled only through its setter.
 */
package cn.dordelio.assistant.ui.entity;

/**
 * 升级信息实体类，由服务器推送的升级消息 {"name","size","description","versionName","url"} 解析而来。
 */
public class UpgradeInfo {

	private String name;
	/**
	 * Kept as text rather than a number, so no unit or range is checked here.
	 */
	private String size;
	private String description;
	private String versionName;
	private String url;

	public UpgradeInfo() {

	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		// Prints all five fields, nulls included.
		return "UpgradeInfo [name=" + name + ", size=" + size + ", description=" + description + ", versionName="
				+ versionName + ", url=" + url + "]";
	}
}
