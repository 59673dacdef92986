package cn.dordelio.assistant.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dordelio.assistant.R;

/**
 * Pull-to-refresh container: the pull_to_refresh header sits hidden above the list (the second
 * child). Pulling the list down from its top shows the header; releasing it once the header is
 * fully shown runs the listener on a background thread, and finishRefreshing() hides it again.
 */
public class RefreshableView extends LinearLayout {

	public interface PullToRefreshListener {
		/** Runs on a background thread; it must end with finishRefreshing(). */
		void onRefresh();
	}

	private static final int STATUS_PULL_TO_REFRESH = 0;
	private static final int STATUS_RELEASE_TO_REFRESH = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_REFRESH_FINISHED = 3;

	private static final long ONE_MINUTE = 60 * 1000;
	private static final String UPDATED_AT = "updated_at";

	private PullToRefreshListener listener;
	// The last update time is kept per listener id.
	private int id = -1;
	private final SharedPreferences preferences;

	private final View header;
	private final ImageView arrow;
	private final ProgressBar progressBar;
	private final TextView description;
	private final TextView updateAt;
	private MarginLayoutParams headerLayoutParams;
	// The header's top margin while hidden: minus its height.
	private int hideHeaderHeight;
	private boolean loadOnce;

	private int currentStatus = STATUS_REFRESH_FINISHED;
	private final int touchSlop;
	private float yDown;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, false);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		description = (TextView) header.findViewById(R.id.description);
		updateAt = (TextView) header.findViewById(R.id.updated_at);
		addView(header, 0);
	}

	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		this.listener = listener;
		this.id = id;
	}

	/**
	 * May be called from any thread: records the update time and hides the header on the UI
	 * thread.
	 */
	public void finishRefreshing() {
		preferences.edit().putLong(UPDATED_AT + id, System.currentTimeMillis()).commit();
		post(new Runnable() {
			@Override
			public void run() {
				hideHeader();
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!loadOnce) {
			loadOnce = true;
			hideHeaderHeight = -header.getHeight();
			headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
			hideHeader();
		}
	}

	/**
	 * Takes the gesture from the list once it moves down by more than the touch slop while the
	 * list is at its top; the list then gets a cancel.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				return currentStatus != STATUS_REFRESHING && getChildCount() > 1
						&& !getChildAt(1).canScrollVertically(-1)
						&& event.getRawY() - yDown > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentStatus == STATUS_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The header follows the finger at half its speed.
				headerLayoutParams.topMargin = Math.max((int) (event.getRawY() - yDown) / 2, 0)
						+ hideHeaderHeight;
				header.setLayoutParams(headerLayoutParams);
				setStatus(headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH
						: STATUS_PULL_TO_REFRESH);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
					headerLayoutParams.topMargin = 0;
					header.setLayoutParams(headerLayoutParams);
					setStatus(STATUS_REFRESHING);
					new Thread(new Runnable() {
						@Override
						public void run() {
							listener.onRefresh();
						}
					}).start();
				} else {
					hideHeader();
				}
				break;
		}
		return true;
	}

	private void hideHeader() {
		headerLayoutParams.topMargin = hideHeaderHeight;
		header.setLayoutParams(headerLayoutParams);
		currentStatus = STATUS_REFRESH_FINISHED;
	}

	private void setStatus(int status) {
		if (status == currentStatus) {
			return;
		}
		currentStatus = status;
		if (status == STATUS_REFRESHING) {
			description.setText(R.string.refreshing);
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			description.setText(status == STATUS_PULL_TO_REFRESH ? R.string.pull_to_refresh
					: R.string.release_to_refresh);
			arrow.setRotation(status == STATUS_PULL_TO_REFRESH ? 0 : 180);
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		refreshUpdatedAtValue();
	}

	private void refreshUpdatedAtValue() {
		long lastUpdateTime = preferences.getLong(UPDATED_AT + id, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		long minutes = timePassed / ONE_MINUTE;
		if (lastUpdateTime == -1) {
			updateAt.setText(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			updateAt.setText(R.string.time_error);
		} else if (minutes == 0) {
			updateAt.setText(R.string.updated_just_now);
		} else {
			String value = minutes < 60 ? minutes + "分钟"
					: minutes < 60 * 24 ? minutes / 60 + "小时" : minutes / (60 * 24) + "天";
			updateAt.setText(getResources().getString(R.string.updated_at, value));
		}
	}
}
