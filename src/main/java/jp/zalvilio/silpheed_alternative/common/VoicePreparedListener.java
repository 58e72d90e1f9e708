/*
 * Starts a prepared voice clip from the beginning. Any exception from seeking or starting is
 * printed and swallowed, and the log line is written either way.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
    	if (mp != null) {
            try {
            	mp.seekTo(0);
            	mp.start();
            } catch (Exception e) {
            	e.printStackTrace();
            }
    	}

    	AppUtil.log("voice:" + 0);
	}
}
