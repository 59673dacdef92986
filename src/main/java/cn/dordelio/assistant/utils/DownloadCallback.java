/*
 * Saves a downloaded file for UpgradeManager. A successful response is streamed into
 * downloadDir/fileName. Pending what-3 progress and what-1 completion messages are then cleared
 * from uiHandler, and one completion message carrying the file name is posted. Network failures,
 * error statuses and write IOExceptions all go to onDownloadFailed. The finally block closes
 * whichever streams were opened.
 */
package cn.dordelio.assistant.utils;

import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements Callback {

    /**
     * 保存的apk名称
     */
    private final String fileName;

    /**
     * 调用管理器
     */
    final UpgradeManager manager;

    DownloadCallback(UpgradeManager upgradeManager, String aName) {
        fileName = aName;
        manager = upgradeManager;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        Logger.info("UpgradeManager", "error = " + e.toString());
        manager.onDownloadFailed();
    }

    @Override
    public void onResponse(final Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // An error reply is no apk: it is reported as a failed download.
            if (!response.isSuccessful()) {
                manager.onDownloadFailed();
                return;
            }
            //保存到本地
            File parentDir = new File(manager.downloadDir.substring(0, manager.downloadDir.lastIndexOf("/")));
            Logger.debug("UpgradeManager", "mStorePath = " + manager.downloadDir.substring(manager.downloadDir.lastIndexOf("/")));
            if (!parentDir.exists()) {
                parentDir.mkdir();
            }
            File mSub = new File(manager.downloadDir);
            if (!mSub.exists()) {
                mSub.mkdir();
            }
            File file = new File(manager.downloadDir, fileName);
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks until read returns -1, so the file is complete only when
            // the loop ends.
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
            }
            fos.flush();

            //清除尚未处理的进度消息和完成消息
            manager.uiHandler.removeMessages(3);
            manager.uiHandler.removeMessages(1);
            //下载完成，发送完成消息
            Message message = new Message();
            message.what = 1;
            message.obj = fileName;
            manager.uiHandler.sendMessage(message);
        } catch (final IOException e) {
            // An IOException partway through can leave a partial file on disk. Only the failure
            // callback is made.
            Logger.debug("UpgradeManager", "download IOException e = " + e.toString());
            manager.onDownloadFailed();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                Logger.debug("UpgradeManager", "download finally IOException e = " + e.toString());
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Logger.debug("UpgradeManager", "download finally IOException e = " + e.toString());
            }
        }
    }
}
