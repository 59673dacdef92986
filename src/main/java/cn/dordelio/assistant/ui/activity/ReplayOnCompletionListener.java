/*
 * Playback-completion listener for MipcaActivityCapture; it rewinds the MediaPlayer to position 0
 * so the next start plays from the beginning.
 */
package cn.dordelio.assistant.ui.activity;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;

	ReplayOnCompletionListener(MipcaActivityCapture activityptr) {
		activity = activityptr;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
