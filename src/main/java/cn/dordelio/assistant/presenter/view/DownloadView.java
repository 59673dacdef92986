package cn.dordelio.assistant.presenter.view;

import android.app.DownloadManager;

/**
 * Download list contract. It extends neither base view, so it has no lifecycle hooks.
 */
public interface DownloadView {
    void cancelDownloads();
    void refresh();
    void showDownloads(DownloadManager.Query query);
}
