/*
 * Video page presenter for the RemoteView contract. It stores the TipView from setListener and
 * gets the DeviceDetailModel singleton at construction. refresh and showRemote both go to
 * updatePlayback, which does nothing with its flag, and the lifecycle hooks have empty bodies.
 */
package cn.dordelio.assistant.presenter;

import cn.dordelio.assistant.device.DeviceDetailModel;
import cn.dordelio.assistant.presenter.view.RemoteView;
import cn.dordelio.assistant.ui.callback.TipView;
import cn.dordelio.assistant.utils.Logger;

public class VideoPlayingPresenter implements RemoteView {

    private static final String TAG = "VideoPlayingPresenter";
    private TipView view;
    /**
     * The same DeviceDetailModel singleton that HomePagePresenter uses for renameDevice and
     * setDevice.
     */
    private DeviceDetailModel engine;

    public VideoPlayingPresenter() {
        engine = DeviceDetailModel.getInstance();
        Logger.log(TAG, "VideoPlayingPresenter()");
    }

    /**
     * isFront is true when called from refresh and false when called from showRemote.
     */
    private void updatePlayback(boolean isFront) {
    }

    @Override
    public void onAttach() {

    }




    @Override
    public void setListener(TipView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void refresh() {
        updatePlayback(true);
    }

    @Override
    public void showRemote() {
        updatePlayback(false);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDetach() {

    }
}
