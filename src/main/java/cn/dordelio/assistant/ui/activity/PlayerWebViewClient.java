/*
 * Web view client whose URL handling returns the superclass decision, leaving navigation to the
 * default behaviour.
 */
package cn.dordelio.assistant.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayerWebViewClient extends WebViewClient {
    private final MainFunctionActivity activity;

    PlayerWebViewClient(MainFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
