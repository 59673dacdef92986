package com.autonavi.tbt;

/**
 * A request task of the navigation engine. prepare() runs before the request is made.
 */
public abstract class BaseTask {
	public abstract void prepare();
}
