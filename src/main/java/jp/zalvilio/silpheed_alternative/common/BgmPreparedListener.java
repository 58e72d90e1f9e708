/*
 * Starts a prepared BGM player from the beginning at the current gain, but only if BGM channel 0
 * is still in state 1 when preparation finishes.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class BgmPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) {
    	if (Sound.bgmChannels[0].state == 1) {
    		float volume = Sound.bgmVolumeGain;
    		mp.setVolume(volume, volume);
        	mp.seekTo(0);
        	mp.start();
    		AppUtil.log("bgm:" + 0);
    	}
    }
}
