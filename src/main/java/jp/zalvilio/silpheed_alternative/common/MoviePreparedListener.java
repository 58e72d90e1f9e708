/*
 * Starts a movie as soon as it is prepared, then hides the waiting dialog.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class MoviePreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
	public final void onPrepared(MediaPlayer mp) {
        mp.start();
        DialogCtrl.waitHide();
	}
}
