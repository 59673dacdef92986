/*
 * Posted work that ends the main screen's loading state by hiding the video loading view and
 * resetting closingFlag to false.
 */
package cn.dordelio.assistant.ui.activity;

class DelayedInitRunnable implements Runnable {
    private final MainFunctionActivity activity;

    DelayedInitRunnable(MainFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideVideoLoading();
        activity.closingFlag = false;

    }
}
