/*
 * Implements ProgressListener with an empty onProgress, so every progress report passed to it has
 * no effect.
 */
package cn.dordelio.assistant.utils;

class NoOpProgressListener implements ProgressListener {

    /**
     * 调用管理器
     */
    final UpgradeManager manager;

    NoOpProgressListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
