/*
 * Countdown whose duration and tick interval come from the constructor. Ticks do nothing; when it
 * finishes, it logs and returns the main screen to the default remote video layout.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.CountDownTimer;

import cn.dordelio.assistant.utils.Logger;

class ThreeMinuteTimer extends CountDownTimer {
    private final MainFunctionActivity activity;

    ThreeMinuteTimer(MainFunctionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Logger.d("MainFunctionActivity", "三分钟手机自行关闭视频");
        activity.showDefaultRemoteVideoLayout();
    }
}
