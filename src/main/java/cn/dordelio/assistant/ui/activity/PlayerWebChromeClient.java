/*
 * Ties the web view's load progress to the track progress bar and keeps the default handling for
 * JavaScript alerts.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PlayerWebChromeClient extends WebChromeClient {
    private final MainFunctionActivity activity;

    PlayerWebChromeClient(MainFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden only at 100 and shown at every other value, so starting a new load
        // makes it visible again.
        if (newProgress == 100) {
            activity.trackProgressBar.setVisibility(View.GONE);
        } else {
            activity.trackProgressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
