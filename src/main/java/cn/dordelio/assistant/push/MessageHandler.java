/*
 * Handler that runs PushModel work on the Looper it is given; PushModel passes its worker thread's
 * looper. MSG_ANALYZE hands the message string to analyzeMessage, MSG_POST hands it to
 * postMessageToWebServer, and any other code is ignored.
 */
package cn.dordelio.assistant.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final PushModel model;

    MessageHandler(PushModel model, Looper looper) {
        super(looper);
        this.model = model;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case PushModel.MSG_ANALYZE:
                model.analyzeMessage((String) message.obj);
                break;
            case PushModel.MSG_POST:
                model.postMessageToWebServer((String) message.obj);
                break;
        }
    }
}
