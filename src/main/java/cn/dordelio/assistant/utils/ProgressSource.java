package cn.dordelio.assistant.utils;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    /**
     * 下载总进度，初始为0
     */
    long totalBytesRead = 0;

    /**
     * 调用者
     */
    final ProgressResponseBody owner;

    ProgressSource(ProgressResponseBody progressResponseBody, Source delegate) {
        super(delegate);
        owner = progressResponseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        /** 如果读取的byte数为-1就是结束了**/
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // done is true only on the read that returns -1. That call still reports the final total,
        // and contentLength() is read again on every call.
        owner.listener.onProgress(totalBytesRead, owner.responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
