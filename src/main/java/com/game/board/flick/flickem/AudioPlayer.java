package com.game.board.flick.flickem;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound resource; once stopped, the player is released and this object is done.
 */
public class AudioPlayer {

	MediaPlayer mPlayer;

	public AudioPlayer(Context context, int resId) {
		mPlayer = MediaPlayer.create(context, resId);
	}

	public void playLoop() {
		mPlayer.setLooping(true);
		mPlayer.start();
	}

	public void stop() {
		mPlayer.stop();
		mPlayer.release();
	}
}
