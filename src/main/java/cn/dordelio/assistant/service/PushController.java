/*
 * Operations a push backend offers its callers; PushService implements them, queuing start, stop,
 * resume and the login-info calls onto its worker thread.
 */
package cn.dordelio.assistant.service;

import cn.dordelio.assistant.ui.entity.LoginInfo;

public interface PushController {

	public abstract void start();

	public abstract void postInfo(LoginInfo loginInfo);

	public abstract void stop();

	public abstract void bindDevice(LoginInfo loginInfo);

	public abstract void resume();

	public abstract boolean isRunning();

}
