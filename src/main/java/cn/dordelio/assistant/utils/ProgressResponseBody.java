package cn.dordelio.assistant.utils;

import com.squareup.okhttp.ao;
import com.squareup.okhttp.bd;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a bd so reads pass through ProgressSource. a() and b() pass straight through to the
 * wrapped body.
 */
class ProgressResponseBody extends bd {

    /**
     * 进度监听者
     */
    final ProgressListener listener;

    /** 调用管理器 */
    final UpgradeManager manager;

    /**
     * 实际的待包装响应体
     */
    final bd responseBody;

    /**
     * 包装完成的BufferedSource
     */
    private BufferedSource source;

    public ProgressResponseBody(UpgradeManager upgradeManager, bd responseBody, ProgressListener progressListener) {
        this.manager = upgradeManager;
        this.responseBody = responseBody;
        this.listener = progressListener;
    }

    @Override
    public ao a() {
        return responseBody.a();
    }

    @Override
    public long b() {
        return responseBody.b();
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

    @Override
    public BufferedSource c() {
        // Built once and cached, so repeated c() calls share one source and totalBytesRead keeps
        // counting instead of restarting at zero.
        if (source == null) {
            source = Okio.buffer(wrapSource(responseBody.c()));
        }
        return source;
    }

}
