/*
 * Pairs an image URL string with a File and a selection flag that starts false.
 */
package cn.dordelio.assistant.ui.entity;

import java.io.File;

public class PhotoItemMsg {
	private String imagurl;
	private boolean isselect;
	private File file;

	public File getFile() {
		return file;
	}

	public String getImagurl() {
		return imagurl;
	}

	/**
	 * Boolean getter named getIsselect rather than isIsselect, to match setIsselect.
	 */
	public boolean getIsselect() {
		return isselect;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setImagurl(String imagurl) {
		this.imagurl = imagurl;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
}
