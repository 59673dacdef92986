/*
 * Hands bound clients the PushService instance that created it, via getService.
 */
package cn.dordelio.assistant.service;

import android.os.Binder;

public class PushBinder extends Binder {
	PushService service;
	public PushBinder(PushService service) {
		this.service = service;
	}
	
	public PushService getService()
	{
		return this.service;
	}
}
