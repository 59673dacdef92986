/*
 * Runs playback requests on the looper given at construction. Code 0 carries a path in obj.
 * playVideo is called first, and only after it returns are playRequestFlag cleared and
 * playerStatus set to PLAYER_PREPARING. Other codes are ignored.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dordelio.assistant.utils.Logger;

class PlayHandler extends Handler {
    private final MainFunctionActivity activity;

    public PlayHandler(MainFunctionActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                final String path = (String) msg.obj;
                Logger.d("MainFunctionActivity", "path==>>>>" + path);
                activity.playVideo(path);
                activity.playRequestFlag = false;
                Logger.d("MainFunctionActivity", "EVENT_PLAY start end");
                activity.playerStatus = PlayerState.PLAYER_PREPARING;
                break;
            default:
                break;
        }
    }
}
