package cn.dordelio.assistant.utils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ProgressInterceptor implements Interceptor {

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
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Returns a copy of the response whose body() is replaced by a ProgressResponseBody, so
        // every read of the body goes through the listener.
        return originalResponse
                .newBuilder()
                .body(
                        new ProgressResponseBody(manager, originalResponse.body(), listener))
                .build();
    }
}
