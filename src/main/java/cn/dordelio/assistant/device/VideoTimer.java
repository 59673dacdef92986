/*
 * When the 15-second countdown armed by DeviceDetailModel.startRemoteVideo ends, it fetches the
 * current device's play URL from WebDataModel and feeds it through analyzeUrlMessage, ignoring an
 * empty URL.
 */
package cn.dordelio.assistant.device;

import cn.dordelio.assistant.utils.CountDownTimer;
import cn.dordelio.assistant.utils.Logger;

class VideoTimer extends CountDownTimer {
    final DeviceDetailModel detailModel;

    VideoTimer(DeviceDetailModel detailModel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.detailModel = detailModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Logger.log("DeviceDetailModel", "videoTimer onFinish");
        String url = WebDataModel.getInstance().getBaiduPlayUrl(this.detailModel.curImei);
        if (!url.equals("")) {
            this.detailModel.analyzeUrlMessage(this.detailModel.curImei, url);
        }
    }
}
