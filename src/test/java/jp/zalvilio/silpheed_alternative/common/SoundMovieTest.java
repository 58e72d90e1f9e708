/*
 * Drives the game's sound, movie and vibration code the way the engine does, on a game the harness
 * has started, and checks the Android players, views and vibrator that this code controls. Sound
 * requests go in as 67-word int arrays and only take effect on the next drawn frame, so every
 * request is followed by a frame before anything is checked. Private Sound state is reached
 * through reflection, and the movie and vibration calls are made on the same running activity.
 */
package jp.zalvilio.silpheed_alternative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import jp.zalvilio.silpheed_alternative_full.GameHarness;

import org.junit.Test;

public class SoundMovieTest extends GameHarness {

    /** Packs a name as the engine does: four bytes a word, low byte first. */
    private static void pack(int[] words, int at, String name) {
        // Character i goes to word at + i / 4, shifted by 8 * (i % 4); for "title", 't' is the low
        // byte of words[16] and 'e' (i = 4) is the low byte of words[17]. The bits are ORed in, so
        // the words must start at zero.
        for (int i = 0; i < name.length(); i++) {
            words[at + i / 4] |= name.charAt(i) << (8 * (i % 4));
        }
    }

    /** Hands a request to Sound as the engine does; the next frame applies it. */
    private static void request(int[] words) {
        // The words are only handed over here; the frame() that follows is what makes the players
        // start or stop.
        Sound.stopVoicesAndPlayBgm(words);
        frame();
    }

    private static Object secret(String name) throws Exception {
        // getDeclaredField only finds fields declared on Sound itself, and get(null) works only
        // for static fields.
        Field field = Sound.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void anEngineRequestPlaysAndStopsSeBgmAndVoices() throws Exception {
        startGame();
        String dir = ExternalStorage.getDirPath();
        for (String file : new String[] {"se/shot.ogg", "bgm/title.ogg", "voice/hello.ogg"}) {
            write(dir + "/sound/" + file, new byte[] {1});
        }
        // The engine loads its sound effects into the next free SE slots.
        int se = (Integer) secret("seChannelIndex");
        // Loading through the private method puts the sound into slot se, which was read just
        // before, so that slot's player is the one the checks follow.
        Method loadSe = Sound.class.getDeclaredMethod("loadSe", String.class);
        loadSe.setAccessible(true);
        loadSe.invoke(null, dir + "/sound/se/shot.ogg");
        MediaPlayer sePlayer = ((SoundChannel[]) secret("seChannels"))[se].player;

        // 8 SE start words, 8 SE stop words, 8 BGM name words, stop, fade, repeat point, 4 voices
        // of 8 name words, 4 voice stops, 4 voice fades.
        int[] play = new int[67];
        // Slot se maps to word se / 32 and bit se % 32; slot 40, for example, sets bit 8 of
        // play[1].
        play[se / 32] |= 1 << (se % 32);
        pack(play, 16, "title");
        play[26] = 300;
        pack(play, 27, "hello");
        request(play);
        MediaPlayer bgm = Sound.bgmChannels[0].player;
        MediaPlayer voice = Sound.voiceChannels[0].player;
        assertTrue(sePlayer.isPlaying());
        assertTrue(bgm.isPlaying());
        assertTrue(voice.isPlaying());

        int[] stopSe = new int[67];
        // The stop words start 8 words after the start words, so the same slot bit lands in word 8
        // + se / 32.
        stopSe[8 + se / 32] |= 1 << (se % 32);
        request(stopSe);
        assertFalse(sePlayer.isPlaying());

        // Volumes set in the options reach the players.
        DialogCtrl.optionShow();
        frame();
        DialogCtrl.__bgmBer.setProgress(50);
        DialogCtrl.__voiceBer.setProgress(25);
        DialogCtrl.__seBer.setProgress(10);
        // Moving the bars leaves the BGM and voice players at 1.0; the SE volume is only checked
        // after a new start request has gone through a frame, where bar 10 gives 0.2.
        assertEquals(1.0f, shadowOf(bgm).getLeftVolume(), 0.001f);
        assertEquals(1.0f, shadowOf(voice).getLeftVolume(), 0.001f);
        int[] playSe = new int[67];
        playSe[se / 32] |= 1 << (se % 32);
        request(playSe);
        assertEquals(0.2f, shadowOf(sePlayer).getLeftVolume(), 0.001f);

        // Pausing the activity stops BGM and voice playback, and resuming starts both again.
        controller.pause();
        assertFalse(bgm.isPlaying());
        assertFalse(voice.isPlaying());
        controller.resume();
        assertTrue(bgm.isPlaying());
        assertTrue(voice.isPlaying());

        // Past their one second the BGM starts over from its repeat point and the voice's end
        // reaches the engine, which releases its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(bgm.isPlaying());
        assertTrue(bgm.getCurrentPosition() >= 300 && bgm.getCurrentPosition() < 1000);
        // Before this frame the voice has ended but its channel may still hold the player; the
        // frame passes the end to the engine.
        frame();
        assertNull(Sound.voiceChannels[0].player);

        int[] fade = new int[67];
        // Word 25 asks for a BGM fade; the fade runs over several frames, so await draws frames
        // until the channel state reaches 0.
        fade[25] = 1;
        request(fade);
        await(() -> Sound.bgmChannels[0].state == 0);
        assertNull(Sound.bgmChannels[0].player);
    }

    @Test
    public void aMovieShowsOverTheGameAndItsEndReachesTheEngine() throws Exception {
        startGame();
        write(ExternalStorage.getDirPath() + "/movie/intro.mp4", new byte[] {1});
        VideoView movie = Movie.videoView;
        View game = SilpheedAlternativeMain.renderer_.glSurfaceView;
        // A movie request, like a sound request, shows only after the next frame.
        Movie.playReq("intro.mp4");
        frame();
        assertEquals(View.VISIBLE, movie.getVisibility());
        assertEquals(View.INVISIBLE, game.getVisibility());
        // The path is built from the storage directory and the movie folder, not just the name
        // that was passed in.
        assertEquals(ExternalStorage.getDirPath() + "/movie/intro.mp4", shadowOf(movie).getVideoPath());

        // The completion listener is called directly with a null player; the frame after it passes
        // the end to the engine and clears the pending flag.
        shadowOf(movie).getOnCompletionListener().onCompletion(null);
        frame();
        assertFalse(Movie.completionPending);

        // Stopping hides the movie view entirely (GONE) and makes the GL surface visible again.
        Movie.stopReq();
        frame();
        assertEquals(View.GONE, movie.getVisibility());
        assertEquals(View.VISIBLE, game.getVisibility());
    }

    @Test
    public void vibrationFollowsItsSettingAndTheTestVibratesAnyway() throws Exception {
        startGame();
        // The setting is stored as off, and a second game is started with it in place.
        Db.setViberation(false);
        endDownloaderThreads();
        Vibration.enable();
        startGame();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With the setting off, a normal vibration does nothing.
        Vibration.mid();
        assertFalse(shadowOf(vibrator).isVibrating());
        // The test vibration runs even though the setting is off, for 500 ms.
        Vibration.test();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        // Idling one second takes the clock past the 500 ms of the test vibration before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Turning the setting on takes effect at once, without a restart: the next low() vibrates
        // for 100 ms.
        Db.setViberation(true);
        Vibration.low();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
