/*
 * Turns download byte counts into whole percentages. Each time the value changes, it posts a
 * what-3 message to the manager's uiHandler with the percent in arg1.
 */
package cn.dordelio.assistant.utils;

import android.os.Message;

class UpgradeProgressListener implements ProgressListener {

    /**
     * 调用管理器
     */
    final UpgradeManager manager;

    UpgradeProgressListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        if (contentLength != -1) {//长度未知的话，不显示进度条
            // The percentage is computed in long, then truncated: 1536 of 2048 bytes gives 75.
            // Comparing with progress sends at most one message per new percentage.
            manager.lastProgress = (int) (100 * bytesRead / contentLength);
            if (manager.lastProgress != manager.progress) {
                manager.progress = manager.lastProgress;
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = manager.progress;
                manager.uiHandler.sendMessage(msg);
                Logger.info("UpgradeManager", manager.progress + "% done！！！");
            }
        }
    }
}
