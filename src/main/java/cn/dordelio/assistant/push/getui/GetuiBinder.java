/*
 * Hands bound clients the GetuiService instance that created it, via getService.
 */
package cn.dordelio.assistant.push.getui;

import android.os.Binder;

public class GetuiBinder extends Binder {
	GetuiService service;
	public GetuiBinder(GetuiService service) {
		this.service = service;
	}
	
	public GetuiService getService()
	{
		return this.service;
	}
}
