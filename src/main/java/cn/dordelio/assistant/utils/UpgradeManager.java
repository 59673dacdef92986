package cn.dordelio.assistant.utils;

import android.os.Handler;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * 升级安装包下载管理。
 * Downloads a file over HTTP into downloadDir. uiHandler gets what 3 with the percentage in arg1
 * while the body is read, what 1 with the file name in obj when it is saved, and what 2 when the
 * download fails.
 */
public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * 下载失败
     */
    public static final int MSG_DOWNLOAD_FAILED = 2;

    /**
     * 保存目录，必须包含 '/'
     */
    final String downloadDir;

    /**
     * 界面的Handler
     */
    final Handler uiHandler;

    /**
     * 已通知界面的进度
     */
    int progress = 0;

    /**
     * 最近一次计算的进度
     */
    int lastProgress = 0;

    private String url;

    private String fileName;

    public UpgradeManager(Handler uiHandler, String downloadDir) {
        this.uiHandler = uiHandler;
        this.downloadDir = downloadDir;
    }

    /**
     * 开始下载，url 的内容保存为 downloadDir 下的 fileName
     */
    public void download(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        onUpdateStart();
    }

    /**
     * Starts the transfer on OkHttp's thread; the body is read through ProgressInterceptor and
     * saved by DownloadCallback.
     */
    void onUpdateStart() {
        progress = 0;
        lastProgress = 0;
        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new ProgressInterceptor(this, new UpgradeProgressListener(this)));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new DownloadCallback(this, fileName));
        Logger.info(TAG, "download url = " + url + "; file = " + fileName);
    }

    void onDownloadFailed() {
        Logger.info(TAG, "onDownloadFailed url = " + url);
        uiHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
    }
}
