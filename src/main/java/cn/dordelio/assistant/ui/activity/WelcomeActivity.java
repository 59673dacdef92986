/*
 * Full-screen splash screen that leads to HomePageActivity. If a home page is already open and not
 * finishing, it closes at once. Otherwise it schedules MSG_START_HOME 10 seconds out as a fallback
 * and starts a WelcomPresenter that may call startHomePageDelayed to reschedule or jump at once.
 * WelcomeHandler turns the message into startHomePage, which opens the home page and finishes this
 * screen. onDestroy unhooks the presenter and drops pending messages, so no jump runs after the
 * screen is gone.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.WelcomPresenter;
import cn.dordelio.assistant.ui.callback.SeekView;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.Logger;

/**
 * 启动activity
 * 
 */
public class WelcomeActivity extends BaseActivity implements SeekView {

	/**
	 * log标签
	 */
	private String logTag = WelcomeActivity.class.getSimpleName();

	/**
	 * 延迟时间
	 */
	private final static int DELAY_MS = 1000 * 10;

	/**
	 * Handled by WelcomeHandler.
	 */
	static final int MSG_START_HOME = 0x01;

	/**
	 * Stays null when onCreate takes the early-finish branch, so onResume and onDestroy check it
	 * first.
	 */
	private WelcomPresenter startupController = null;

	final void startHomePage() {
		Intent intent = new Intent(WelcomeActivity.this,
				HomePageActivity.class);
		startActivity(intent);
		finish();
		Logger.d(logTag,"========================startHomePageActivity ");
	}

	@Override
	public void startWelcomeActivity() {
	}

	@Override
	public void startHomePageDelayed(int delay) {
		// Dropping any pending message first keeps only one jump scheduled; e.g. delay 3000
		// replaces the 10-second fallback, and a delay of 0 or less jumps immediately.
		handler.removeMessages(MSG_START_HOME);
		if (delay > 0) {
			handler.sendEmptyMessageDelayed(MSG_START_HOME, delay);
		} else {
			startHomePage();
		}
		Logger.d(logTag, "========================startHomePageActivity delay ");
	}

	/**
	 * Initialised at construction, before onCreate, so it exists for both onCreate and
	 * startHomePageDelayed.
	 */
	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Activity activity = ActivityStack
				.findActivity(HomePageActivity.class);
		if (activity != null && !activity.isFinishing()) {
			finish();
		} else {
			setContentView(R.layout.activity_start_app);
			Logger.d(logTag,"onCreate");
			// Clears any stale message before scheduling the fallback jump.
			handler.removeMessages(MSG_START_HOME);
			handler.sendEmptyMessageDelayed(MSG_START_HOME, DELAY_MS);
			startupController = new WelcomPresenter();
			startupController.setListener(this);
			// The listener is set before onAttach, so it is in place from the moment the presenter
			// is attached.
			startupController.onAttach();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (startupController != null) {
			// The cast selects the SeekView overload of setListener for the null argument.
			startupController.setListener((SeekView) null);
			startupController.onDetach();
			startupController = null;
		}
		super.onDestroy();
		Logger.d(logTag,"onDestroy");
		// Removes any pending MSG_START_HOME, so startHomePage cannot run after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 实体键拦截
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key presses are consumed, so Back cannot leave the splash screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (startupController != null) {
			startupController.onResume();
		}
	}

	

}
