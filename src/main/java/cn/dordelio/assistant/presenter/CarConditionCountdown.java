/*
 * A timeout timer for CarConditionPresenter. When it finishes while the presenter's view is
 * attached, it stops polling through the presenter's onPause, tells the view about the timeout,
 * and raises timeout warning level 1. Ticks only log a timestamp.
 */
package cn.dordelio.assistant.presenter;

import android.util.Log;

import cn.dordelio.assistant.utils.CountDownTimer;

class CarConditionCountdown extends CountDownTimer {
    final CarConditionPresenter presenter;

    CarConditionCountdown(CarConditionPresenter p, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        presenter = p;
    }

    @Override
    public void onFinish() {
        Log.d("wfltest2", " openCountdown onFinish " + System.currentTimeMillis());
        // It reads the presenter's package-private view field. If the view is null on expiry,
        // nothing happens and polling keeps running.
        if(presenter.view != null) {
            // onPause runs first, so net polling stops and the presenter drops its countdown
            // reference before the view reacts.
            presenter.onPause();
            presenter.view.notifyTimeout();
            presenter.view.showTimeoutWarning(1);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("wfltest2", " openCountdown onTick  " + System.currentTimeMillis());
    }
}
