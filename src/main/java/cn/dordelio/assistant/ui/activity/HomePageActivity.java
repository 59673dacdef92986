/*
 * Shows the user's bound devices and passes user actions to the shared home-page presenter, which
 * reports back through the UpgradeView methods below. Device lists, toasts, list-loading flags and
 * upgrade info are not applied directly. They are packed into Messages and posted to a
 * HomeMessageHandler that holds this activity, which is why the message codes and methods such as
 * updateDeviceAdapter and showUpgradeDialog are package-private. The presenter gets this activity
 * as its listener in onCreate, is told about onResume and onStop, and is detached in onDestroy.
 * Leaving the app takes two back presses within two seconds.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.presenter.HomePagePresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.adapter.HomePageAdapter;
import cn.dordelio.assistant.ui.callback.UpgradeView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;
import cn.dordelio.assistant.ui.view.CustomDialog;
import cn.dordelio.assistant.ui.view.RefreshableView;
import cn.dordelio.assistant.ui.view.TimeProgressDialog;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.AlertHelper;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.RenameDialog;

import java.util.List;

public class HomePageActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,UpgradeView{

    /**
     * Message codes for the handler: a device list travels in obj for MSG_UPDATE_DEVICES, and an
     * UpgradeInfo in obj for MSG_CHECK_VERSION.
     */
    static final int MSG_UPDATE_DEVICES = 1;
    static final int MSG_CHECK_VERSION = 2;
    /**
     * Delay before upgrade info is delivered. showUpgradeInfo drops any pending one first, so a
     * burst of calls yields one dialog with the last info.
     */
    private static final int CHECK_VERSION_DELAY_MS = 1500;
    static final int MSG_SHOW_TOAST = 17;
    /**
     * Posted by setListLoadingVisible with a Boolean in obj.
     */
    private static final int MSG_BINDING_RESULT = 18;

    private TextView addDeviceButton;
    
	private ImageView refreshButton;
	private ImageView backButton;
    private ListView deviceListView;
    RefreshableView refreshableView;

    private HomePageAdapter deviceAdapter;

    /**
     * Created on first use in setBindingDialogVisible and reused afterwards, so its dismiss
     * listener is attached only once.
     */
    private ProgressDialog bindingDialog;
    private ProgressDialog progressDialog;
    /**
     * Built on the first upgrade dialog and kept. Each showUpgradeDialog call overwrites the
     * title, message and both buttons before showing it.
     */
    private CustomDialog.Builder upgradeDialogBuilder;
    String tag = HomePageActivity.class.getSimpleName(); 
    /**
     * Both timestamps are in milliseconds and start at 0, so the first back press and the first
     * settings tap always pass their time checks.
     */
    private long lastBackPressTime = 0;
    private long lastClickTime = 0;
    /**
     * Created during field initialisation and holds this activity, so messages posted from the
     * callbacks are handled through it.
     */
    Handler handler = new HomeMessageHandler(this);

    /**
     * Builds an indeterminate, cancelable spinner and passes delay straight to setDismissDelay.
     * The binding dialog passes -1.
     */
    private TimeProgressDialog createProgressDialog(String title, int delay){
    	TimeProgressDialog dialog = new TimeProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage(title);
        dialog.setCancelable(true);
        dialog.setDismissDelay(delay);
        return dialog;
    }

    /**
     * With a null upgradeInfo the builder is still created but nothing is shown. Otherwise the
     * title is "name(size)!", for example name "App" and size "5MB" give "App(5MB)!". "Later" gets
     * a listener that does nothing.
     */
    void showUpgradeDialog(UpgradeInfo upgradeInfo){
    	if(progressDialog != null){
    		progressDialog.cancel();
    	}
        if(upgradeDialogBuilder == null){
        	upgradeDialogBuilder = new CustomDialog.Builder(this);
        }
        if(upgradeDialogBuilder != null && upgradeInfo != null){
            upgradeDialogBuilder.setTitle(upgradeInfo.getName() + "(" + upgradeInfo.getSize() + ")!");
            upgradeDialogBuilder.setMessage(upgradeInfo.getDescription());

            upgradeDialogBuilder.setPositiveButton(getResources().getString(R.string.app_upgrade), new UpgradeClickListener(this, upgradeInfo));

            upgradeDialogBuilder.setNegativeButton(getResources().getString(R.string.app_upgrade_later), new NoOpClickListener(this));
            upgradeDialogBuilder.show();
        }
    }

    /**
     * A null list is ignored and the adapter keeps its previous devices. The adapter is null only
     * before initViews has run.
     */
    void updateDeviceAdapter(List deviceList){

        if(deviceList != null && deviceAdapter != null){
        	deviceAdapter.setDevices(deviceList);
        }
    }

    private void initViews(){
        deviceAdapter = new HomePageAdapter(this);
        addDeviceButton = (TextView) findViewById(R.id.btn_add_device);
        addDeviceButton.setOnClickListener(this);
        backButton = (ImageView)findViewById(R.id.back);
        refreshButton = (ImageView)findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        deviceListView = (ListView) findViewById(R.id.recycler_view);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(this);
        refreshableView = (RefreshableView)findViewById(R.id.refreshable_view);
        // Pull-to-refresh on the list is reported to a HomeRefreshListener that holds this
        // activity.
        refreshableView.setOnRefreshListener(new HomeRefreshListener(this), 0);
        
    }

    /**
     * Looks up the presenter from the PresenterCenter singleton on every call instead of caching
     * it, so each call gets whatever instance the centre returns at that moment.
     */
    final HomePagePresenter getDeviceService(){
        return PresenterCenter.getInstance().getHomePagePresenter();
    }

    @Override
    public void startWelcomeActivity() {

    }



    @Override
    public void showToast(int resId) {
        // The resource id travels in arg1.
        Message message = new Message();
        message.what = MSG_SHOW_TOAST;
        message.arg1 = resId;
        handler.sendMessage(message);
    }

    @Override
    public void showLowVoltageAlert(CarInfo carinfo) {
    	// The alert appears only while this activity is at the top of ActivityStack. Alerts that
    	// arrive while another screen is in front are dropped.
    	if(ActivityStack.getInstance().currentActivity() == HomePageActivity.this){

    		String imei = carinfo.getImei();
    		// The device name is looked up by the car's IMEI and placed in front of the warning
    		// text.
    		String carName = DeviceBindModel.getInstance().getDeviceInfo(imei).getDeviceName();
    		AlertHelper.showAlert(carName + getResources().getString(R.string.low_voltage_warning), imei, HomePageActivity.this);
    	}
    }

    @Override
    public void showUpgradeInfo(UpgradeInfo upgradeInfo) {
        Logger.debug(tag, "showCheckVersionSuccessDialog upgradeInfo = " + upgradeInfo);
        // Removing before sending restarts the delay. For example, calls at 0 ms and 1000 ms
        // deliver only the second info, at 2500 ms.
        handler.removeMessages(MSG_CHECK_VERSION);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CHECK_VERSION, upgradeInfo), CHECK_VERSION_DELAY_MS);
    }

    @Override
    public void openDevice(String imei) {
        Intent intent = new Intent(this,MainFunctionActivity.class);
        // MainFunctionActivity reads the device from the "IMEI" extra.
        intent.putExtra("IMEI", imei);
    	startActivity(intent);
    }

    @Override
    public void showRenameDialog(String imei, boolean connected) {
		RenameDialog renameDialog = new RenameDialog(HomePageActivity.this);
		renameDialog.show();
		// The callback gets both the dialog and the IMEI, so it can close the dialog and rename
		// the right device.
		renameDialog.setListener(new CarEditDialogCallback(this, renameDialog, imei));
    }

    @Override
    public void showDeviceList(List devices) {
        Message message = new Message();
        message.what = MSG_UPDATE_DEVICES;
        message.obj = devices;
        handler.sendMessage(message);
        Logger.debug(tag, "updateDeviceList");
    }

    @Override
    public void setBindingDialogVisible(boolean visible) {
        if(visible){
            // Showing builds the dialog on first use. Hiding before it was ever shown does
            // nothing.
            if(bindingDialog == null){
                bindingDialog = createProgressDialog(getResources().getString(R.string.binding), -1);
                bindingDialog.setOnDismissListener(new HomeDismissListener(this));
            }
            bindingDialog.show();
        }else{
            if(bindingDialog != null){
                bindingDialog.cancel();
            }
        }
    }

    @Override
    public void startScan() {
        Intent intent = new Intent(this, MipcaActivityCapture.class);
        startActivity(intent);
    }

    @Override
    public void setLoading(boolean flag) {

    }

    @Override
    public void setListLoadingVisible(boolean visible) {
        Message message = new Message();
        message.what = MSG_BINDING_RESULT;
        message.obj = visible;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_device:
                // Adding a device is left to the presenter. startScan is the callback that opens
                // the scanner.
                getDeviceService().addDevice();
                break;
            case R.id.refresh:
                // A second tap within 500 ms of the one that opened the settings opens nothing.
                if(System.currentTimeMillis() - lastClickTime > 500){
                	lastClickTime = System.currentTimeMillis();
                	Intent intent = new Intent(HomePageActivity.this,SystemSetUpActivity.class);
                	startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        initViews();
        // The listener is registered before onAttach, so callbacks that onAttach makes right away
        // already reach this activity.
        getDeviceService().setListener(this);
        getDeviceService().onAttach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before onDetach, so the presenter no longer holds this destroyed
        // activity.
        getDeviceService().setListener(null);
        getDeviceService().onDetach();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug(tag, "onItemClick");
	    // Only the row position is passed, so the presenter's device order must match the order in
	    // the adapter.
	    getDeviceService().openDevice(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        Logger.debug(tag, "onKeyDown keyCode = " + keyCode);
        // Example: a press at t=10000 shows the toast and records 10000. A press at 11500 (1500 ms
        // later) exits the app, while one at 12500 (2500 ms later) only shows the toast again.
        // Returning true consumes the key, so the base class never finishes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if((System.currentTimeMillis() - lastBackPressTime)>2000){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_app_toast), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else{
                ActivityStack.getInstance().exitApp();
            }
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's onResume and onStop follow the activity's own lifecycle.
        getDeviceService().onResume();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	getDeviceService().onStop();
    }

}
