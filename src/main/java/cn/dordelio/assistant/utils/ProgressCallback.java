package cn.dordelio.assistant.utils;

/**
 * RenameDialog's button listener: onStart for OK, onFinish for cancel.
 */
public interface ProgressCallback {
	void onStart();

	void onFinish();
}
