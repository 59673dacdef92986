/*
 * Countdown with a caller-supplied duration whose ticks are ignored. When it finishes, it shows
 * the load-failed layout with code 256, stops the video, and asks the car presenter to release the
 * video, in that order.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.CountDownTimer;

import cn.dordelio.assistant.utils.Logger;

class TwoMinuteTimer extends CountDownTimer {
    private final MainFunctionActivity activity;

    TwoMinuteTimer(MainFunctionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Logger.d("MainFunctionActivity", "两分钟打不开视频");
        activity.showLoadVideoFailedLayout(256);
        activity.stopVideo();
        activity.carPresenter.releaseVideo();
    }
}
