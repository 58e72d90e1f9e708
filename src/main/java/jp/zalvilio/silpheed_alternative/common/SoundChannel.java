package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

/**
 * One sound channel: its player, play state (Sound's STATE_ values, 2 while paused), the BGM
 * repeat point in milliseconds (negative: play once) and the loaded file's path.
 */
final class SoundChannel
{
    MediaPlayer player;
    int state;
    /**
     * For example, -1 plays the track once and 0 repeats it from its start.
     */
    int loopPosition;
    String path;
}
