package cn.dordelio.assistant.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a ResponseBody so reads pass through ProgressSource. contentType() and contentLength()
 * pass straight through to the wrapped body.
 */
class ProgressResponseBody extends ResponseBody {

    /**
     * 进度监听者
     */
    final ProgressListener listener;

    /** 调用管理器 */
    final UpgradeManager manager;

    /**
     * 实际的待包装响应体
     */
    final ResponseBody responseBody;

    /**
     * 包装完成的BufferedSource
     */
    private BufferedSource source;

    public ProgressResponseBody(UpgradeManager upgradeManager, ResponseBody responseBody, ProgressListener progressListener) {
        this.manager = upgradeManager;
        this.responseBody = responseBody;
        this.listener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

    @Override
    public BufferedSource source() throws IOException {
        // Built once and cached, so repeated source() calls share one source and totalBytesRead
        // keeps counting instead of restarting at zero.
        if (source == null) {
            source = Okio.buffer(wrapSource(responseBody.source()));
        }
        return source;
    }

}
