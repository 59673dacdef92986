package cn.dordelio.assistant.utils;

import com.squareup.okhttp.am;
import com.squareup.okhttp.an;
import com.squareup.okhttp.ba;

import java.io.IOException;

class ProgressInterceptor implements am {

    /**
     * 调用管理器
     */
    final UpgradeManager manager;

    /**
     * 进度监听者
     */
    private final ProgressListener listener;

    ProgressInterceptor(UpgradeManager upgradeManager, ProgressListener progressListener) {
        this.manager = upgradeManager;
        this.listener = progressListener;
    }

    @Override
    public ba a(an chain) throws IOException {
        ba originalResponse = chain.a(chain.b());
        // Returns a copy of the response whose body h() is replaced by a ProgressResponseBody, so
        // every read of the body goes through the listener.
        return originalResponse
                .i()
                .a(
                        new ProgressResponseBody(manager, originalResponse.h(), listener))
                .a();
    }
}
