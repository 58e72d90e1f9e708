/*
 * When a movie ends, runs Movie.processRequest before stopping playback, then logs the completion.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class MovieCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
	public final void onCompletion(MediaPlayer mp) {
        Movie.processRequest();
	    Movie.stopPlayback();
	    AppUtil.log("movieCompletion");
	}
}
