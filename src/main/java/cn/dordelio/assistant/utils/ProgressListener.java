package cn.dordelio.assistant.utils;

/**
 * Called after every read. contentLength may be -1 when the length is unknown.
 */
public interface ProgressListener {
    /**
     * @param bytesRead     当前读取的byte长度
     * @param contentLength body的全部长度
     * @param done          是否已完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
