package cn.dordelio.assistant.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.device.SystemSettingModel;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.presenter.callback.UpgradeCallback;
import cn.dordelio.assistant.presenter.view.ControlView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;
import cn.dordelio.assistant.ui.callback.ShareView;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;

import java.util.Timer;

/**
 * Registers itself as the upgrade listener at construction and as the second listener in onAttach;
 * onDetach clears the second one, leaving the first to the home page.
 */
public class SystemSettingPresenter implements ControlView, CarInfoCallback, UpgradeCallback{

    private String TAG = "SystemSettingPresenter";
    private ShareView view;

    private String upgradeUrl;
    /**
     * False once upgrade info arrives; true again after onUpgradeDone or setUpgradeChecked.
     */
    private boolean upgradeIdle = true;
    /**
     * Set by setUpgradeChecked once the server reported no newer version; the settings header then
     * shows upgrade_note instead of current_version.
     */
    private boolean upgradeChecked = false;
    /**
     * Set by requestVersion once a request is sent. Upgrade results touch the view only while it is true.
     */
    private boolean waitingForUpgrade = false;
    private Timer timer;
    Handler timeoutHandler = new SystemSettingHandler(this);


    public SystemSettingPresenter() {
        SystemSettingModel.getInstance().setUpgradeListener(this);
    }

    //显示提示
    void showToastRes(int s) {
        if (this.view != null) {
            view.showToast(s);
        }
    }

    //显示加载圈圈，开始计时
    private void onUpgradeRequested() {
        if (this.view != null) {
            view.showLoading();
        }
        startUpgradeTimer();
    }

    //停止计时，隐藏加载圈圈
    final void hideUpgradeChecking() {
        if (this.view != null) {
            view.hideLoading();
        }
        // timer is assigned only in startUpgradeTimer, so this requires that method to have run.
        timer.cancel();
    }



    private void startUpgradeTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First check after 3000 ms, then every 3000 ms. While offline each check posts message 1,
        // which hides the checking state and cancels the timer.
        timer.schedule(new NetworkCheckTask(this), 3000, 3000);
    }

    private void registerUpgradeObserver() {
        CarConditionModel.getInstance().bindView(this);
    }

    @Override
    public void onAttach() {
        registerUpgradeObserver();
        SystemSettingModel.getInstance().setSecondUpgradeListener(this);
    }

    /**
     * 点击发送命令
     * @param type
     */
    @Override
    public void requestVersion(int type) {
        if (!NetWorkUtil.getInstance().isConnected()) {//没有网
            showToastRes(R.string.no_network);
        } else {
            // Offline shows no_network and starts no timer.
            waitingForUpgrade = true;
            SystemSettingModel.getInstance().onVersionRequest(type);//请求版本号
            onUpgradeRequested();
        }

    }

    @Override
    public void setListener(ShareView view) {
        this.view = view;
    }

    @Override
    public void onCarInfo(CarInfo model) {

    }

    @Override
    public void onUpgradeInfo(UpgradeInfo model) {
        upgradeIdle = false;
        if (waitingForUpgrade) {
            hideUpgradeChecking();
            if (model != null) {
                String fileName = model.getName().toString();
                String fileSize = model.getSize().toString();
                String description = model.getDescription().toString();
                String version = model.getVersionName();
                // Kept for openUpgradeUrl, which opens this address with ACTION_VIEW.
                upgradeUrl = model.getUrl().toString();

                view.showNewVersion(fileName,fileSize, description, version);
            }
        }
        Logger.log(TAG, "onCheckVersionSuccess " );
    }

    public void setUpgradeChecked(boolean checked) {
        upgradeIdle = true;
        upgradeChecked = checked;
    }

    public boolean isUpgradeChecked() {
        return upgradeChecked;
    }

    @Override
    public void onResume() {

    }


    @Override
    public void onCarUpdated(CarInfo model) {
        if (view != null) {
            view.showLowVoltageAlert(model);
        }
    }

    @Override
    public void openUpgradeUrl() {
        // Requires upgradeUrl to be set by an earlier onUpgradeInfo.
        Uri uri = Uri.parse(upgradeUrl);
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (view != null) {
            view.handleIntent(downloadIntent);
        }
    }

    public boolean isUpgradeIdle() {
        return upgradeIdle;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDetach() {
        CarConditionModel.getInstance().unbindView(this);
        SystemSettingModel.getInstance().setSecondUpgradeListener(null);
    }

    @Override
    public void onUpgradeDone() {
        upgradeIdle = true;
        if (waitingForUpgrade) {
            // The done path hides checking and shows the view's no-new-version dialog.
            hideUpgradeChecking();
            if (view != null) {
                view.showNoNewVersion();
            }
        }
        Logger.log(TAG, "onCheckVersionFail " );
    }
}
