package cn.dordelio.assistant.presenter;

import cn.dordelio.assistant.presenter.view.BasePresenterView;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.ui.callback.ListPageView;
import cn.dordelio.assistant.utils.Logger;

/**
 * Relays bind-state events from PresenterCenter to the list page. It registers in onAttach and
 * unregisters in onDetach. Registration ignores duplicates, so repeated attaches add it once.
 */
public class NoDevicePresenter implements BasePresenterView, ControlCallback {
    private ListPageView view;
    private static final String TAG = "NoDevicePresenter";


    public NoDevicePresenter() {
    }

    private void registerListener() {
        PresenterCenter.getInstance().registerBindStateObserver(this);
    }

    private void unregisterListener() {
        PresenterCenter.getInstance().unregisterBindStateObserver(this);
    }

    @Override
    public void onDetach() {
        unregisterListener();
    }

    @Override
    public void onAttach() {
        registerListener();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    public void setView(ListPageView view) {
        this.view = view;
    }

    @Override
    public void onCurrentDevice(String imei) {

    }

    @Override
    public void onResume() {
        Logger.log(TAG, "onResume");
    }

    /**
     * 点击绑定时回调
     */
    @Override
    public void onBinding() {
        // Binding in progress leads to view.showBinding, success to view.showBindSuccess, and failure to
        // view.showBindFailed.
        Logger.log(TAG, "onBinding");
        if (view != null) {
            view.showBinding();
        }
    }

    /**
     * 绑定成功后回调
     * @param imei
     */
    @Override
    public void onBindSuccess(String imei) {
        Logger.log(TAG, "onBindSuccessed imei = " + imei);
        if (view != null) {
            view.showBindSuccess();
        }
    }

    /**
     * 绑定失败时回调
     * @param imei
     * @param code
     */
    @Override
    public void onBindFailed(String imei, int code) {
        // Every error code leads to the same refresh.
        Logger.log(TAG, "onBindFailed imei = " + imei + "; errCode = " + code);
        if (view != null) {
            view.showBindFailed();
        }
    }

    @Override
    public void onUnbindSuccess(String imei) {

    }

    @Override
    public void onUnbindFailed(String imei) {

    }

    @Override
    public void onDeviceOffline(String imei) {

    }
}
