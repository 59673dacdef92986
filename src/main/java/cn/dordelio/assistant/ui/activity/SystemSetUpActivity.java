/*
 * Settings screen that shows the app version, a settings list and an exit row, and serves as the
 * view for the SystemSettingPresenter fetched from PresenterCenter. onCreate attaches the
 * presenter and builds the views; onResume resumes it and registers this activity as its listener;
 * onDestroy clears the listener and detaches it. The presenter drives the UI through the ShareView
 * callbacks: showLoading opens a progress dialog and a fresh dialog builder, showNewVersion or
 * showNoNewVersion fill that builder, and hideLoading cancels the progress dialog. Tapping list
 * row 0 starts a version check, and tapping the exit row exits the app after 500 ms.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.SystemSettingPresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.adapter.SystemSetupAdapter;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.ui.callback.ShareView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.view.CustomDialog;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.AlertHelper;
import cn.dordelio.assistant.utils.Logger;

/**
 *显示系统界面，并且可以完成系统检查和更新
 * 
 */
public class SystemSetUpActivity extends BaseActivity implements View.OnClickListener, ShareView {

	/**
	 * 显示列表
	 */
	private ListView listView;

	/**
	 *标题栏
	 */
	private TextView titleView;
	/**
	 *标题名称
	 */
	private TextView exitTitleView;
	
	/**
	 *版本名称
	 */
	private TextView versionView;
	
	/**
	 * Arrow on the exit row, hidden in initViews.
	 */
	private ImageView arrowView;
	
	/**
	 * Exit row; its click reaches onClick, which schedules the delayed app exit.
	 */
	private RelativeLayout exitLayout;

	// 刷新按钮（隐藏）
	private ImageView refreshView;
	
	//内容显示
	private SystemSetupAdapter setUpAdapter;
	
	// 返回
	private View upLineView;
	
	// 在检查更新过程中的状态存储
	private static final int STATE_IDLE = 0;

	private static final int STATE_BUSY = 1;

	// 最近一条消息的 arg1
	int messageArg = -1;

	// 更新信息对话框
	private CustomDialog.Builder updateDialog;

	/**
	 * Created anew by each showProgressDialog call; hideLoading cancels the one made last.
	 */
	private Dialog progressDialog;

	/**
	 * Its handler only records each message's arg1 into messageArg.
	 */
	Handler handler = new SystemSetUpHandler(this);

	/**
	 * 响应点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.exit_software:
			// A local Handler, created on the UI thread, posts ExitRunnable 500 ms later; this
			// local variable shadows the handler field.
			Handler handler = new Handler();
			Runnable exitRun = new ExitRunnable(this);
			handler.postDelayed(exitRun, 500);
			break;
		case R.id.up_line_view:
			// The back arrow closes only this screen.
			finish();
			break;
		default:
			break;
		}
	}

	private String logTag = SystemSetUpActivity.class.getSimpleName();
	
	/**
	 * Must run after setContentView, since every lookup reads the activity_system_set_up layout.
	 */
	private void initViews() {
		listView = (ListView) this.findViewById(R.id.system_set_up_list_view);
		titleView = (TextView) findViewById(R.id.text_top_title);
		versionView = (TextView) findViewById(R.id.version_name);
		refreshView = (ImageView) findViewById(R.id.refresh);
		refreshView.setVisibility(View.GONE);
		
		upLineView = findViewById(R.id.up_line_view);
		
		titleView.setText(R.string.setting);
		// The version line is the app_developer text followed by versionName, e.g. prefix "Dev "
		// and version "2.1" give "Dev 2.1".
		versionView
				.setText(getResources().getString(R.string.app_developer) + getCurrentVersion());
		upLineView.setOnClickListener(this);
		
		setUpAdapter = new SystemSetupAdapter(SystemSetUpActivity.this,getCurrentVersion());
		
		listView.setAdapter(setUpAdapter);
		listView.setOnItemClickListener(new SetUpItemClickListener(this));
		exitLayout = (RelativeLayout) findViewById(R.id.exit_software);
		// The exit row's title and arrow are looked up inside exitLayout, not the whole screen.
		exitTitleView = (TextView) exitLayout.findViewById(R.id.title_name);
		exitTitleView.setText(R.string.exitsoftware);
		arrowView = (ImageView) exitLayout.findViewById(R.id.img_arrow);
		arrowView.setVisibility(View.GONE);
		exitLayout.setOnClickListener(this);
	}

	/**
	 * 获取当前版本号
	 * 
	 * @return String
	 */
	private String getCurrentVersion() {
		// Stays empty if the package lookup fails; the stack trace is printed and the empty string
		// returned.
		String version = "";
		PackageManager pm = getPackageManager();
		PackageInfo pinfo;
		try {
			pinfo = pm.getPackageInfo(getPackageName(), 0);
			version = pinfo.versionName;
			Logger.d(logTag,"getCurrentVersion =="+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Each call builds a new dialog from the progress layout with NewVersionDialogStyle and shows
	 * it.
	 */
	private void showProgressDialog() {
		progressDialog = new Dialog(this,
				R.style.NewVersionDialogStyle);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_version_update_check_progress, null);
		progressDialog.setContentView(contentView);
		progressDialog.show();
	}

	@Override
	public void showLoading() {

		showProgressDialog();
		// A new builder for each check. Before the first showLoading, updateDialog is null, so
		// showCheckVersionDialog and showNoNewVersion show nothing.
		updateDialog = new CustomDialog.Builder(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_set_up);
		// The presenter is attached before the views exist; its listener is set only later, in
		// onResume.
		getUpdateController().onAttach();
		initViews();
		
	}

	 /**
	  * Looks the presenter up in PresenterCenter on each call; SetUpItemClickListener and
	  * UpdateConfirmListener reach it through this method.
	  */
	 final SystemSettingPresenter getUpdateController() {
		return PresenterCenter.getInstance().getSystemSettingPresenter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getUpdateController().onResume();
		// The listener is registered on every resume, after the presenter's own onResume.
		getUpdateController().setListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the view stops callbacks into a destroyed activity. The cast fixes which
		// setListener overload the null binds to.
		getUpdateController().setListener((ShareView) null);
		getUpdateController().onDetach();
	}

	private String updateUrl = "http://203.0.113.10:9898/CarAssistant.apk";

	// 显示新版本的信息对话框
	private void showCheckVersionDialog(final String title, final String size,
			String info ,String versionName) {
		// The title reads title + "V" + versionName + "(" + size + ")". For example "New", "2.1",
		// "p" gives "NewV2.1(p)".
		if (updateDialog != null) {
			updateDialog.setTitle(title + "V" + versionName + "("
					+ size + ")");
			updateDialog.setMessage(info);
			// OK hands off to the presenter's openUpgradeUrl through UpdateConfirmListener;
			// Cancel's listener takes no action.
			updateDialog.setPositiveButton(getResources().getString(R.string.ok),
					new UpdateConfirmListener(this));
			updateDialog.setNegativeButton(getResources().getString(R.string.cancel),
					new CancelClickListener(this));
			updateDialog.show();
		}
	}

	@Override
	public void showNoNewVersion() {
		// Marks the check as done in the presenter before the list is redrawn.
		getUpdateController().setUpgradeChecked(true);
		// The header row is bound again, so it now reads upgrade_note.
		setUpAdapter.notifyDataSetChanged();
		Logger.d(logTag,
				"------------------------------------------------showCheckVersionFailDialog");
		if (updateDialog != null) {
			// Fills the builder made in showLoading with a hint title, the notes text and an OK
			// button whose listener takes no action.
			updateDialog.setTitle(R.string.upgrade_hint);
			updateDialog.setMessage(getResources().getString(R.string.upgrade_notes));
			updateDialog.setPositiveButton(getResources().getString(R.string.ok),
					new OkClickListener(this));
			updateDialog.show();
		}
	}
	

	@Override
	public void showToast(int reason) {
		//reason =id
		Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showNewVersion(String title, String size, String info,
			String version) {
		showCheckVersionDialog(title, size, info, version);
		
	}

	/**
	 * showLoading must have run first, since only showProgressDialog sets progressDialog.
	 */
	@Override
	public void hideLoading() {
		progressDialog.cancel();
	}

	@Override
	public void handleIntent(Intent intent) {
		// Starts the intent only if some activity resolves it, which avoids
		// ActivityNotFoundException.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	@Override
	public void showLowVoltageAlert(CarInfo carInfo) {
		// Only shows the alert when this screen is the top activity in ActivityStack, so a screen
		// in the background stays silent.
		if(ActivityStack.getInstance().currentActivity() == this){
			String deviceCode =carInfo.getImei();
			// The device name comes from DeviceBindModel, keyed by the car's IMEI; the alert text
			// is that name followed by low_voltage_warning.
			String displayName=DeviceBindModel.getInstance().getDeviceInfo(deviceCode).getDeviceName();
			String allContent =displayName + getResources().getString(R.string.low_voltage_warning);
			AlertHelper.showAlert(allContent, deviceCode, this);
		}
	}

}
