/*
 * Decides what a BGM player does when its track reaches the end, based on the loop position of BGM
 * channel 0.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class BgmCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
	public final void onCompletion(MediaPlayer mp) {
        // A negative loop position means no loop. Zero or more restarts playback and seeks to that
        // millisecond offset, so a value of 0 replays the whole track.
        if (Sound.bgmChannels[0].loopPosition >= 0) {
        	mp.start();
        	mp.seekTo(Sound.bgmChannels[0].loopPosition);
        	AppUtil.log("bgmRepeat:" + String.valueOf(Sound.bgmChannels[0].loopPosition));
        } else {
            Sound.stopBgm();
        	AppUtil.log("bgmRepeat:Stop");
        }
    }
}
