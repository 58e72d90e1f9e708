/*
 * When voice playback ends, finds which voice channel owns the finished player, sets that
 * channel's end-pending flag, then logs the time elapsed since the voice started.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer mp) {
		for (int i = 0; i < Sound.VOICE_CHANNEL_COUNT; i++)	{
	        if (mp.equals(Sound.voiceChannels[i].player)) {
	            AppUtil.log("__MP MATCH:" + String.valueOf(i));
	            Sound.voiceEndPending[i] = true;
    	    	// Stops at the first matching channel. If no channel holds this player, no flag is
    	    	// set, but the log line is still written.
    	    	break;
    	    }
	    }

        AppUtil.log("voiceCompletion:" + Sound.voiceFileName + ":" + String.valueOf(AppUtil.getUptimeMillis() - Sound.voiceStartTime));
	}
}
