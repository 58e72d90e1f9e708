/*
 * Decodes a flat int array of sound requests into SE, BGM and voice request objects kept in three
 * static lists, then later carries them out through Sound. enqueue reads the array in a fixed
 * order: 8 SE start masks, 8 SE stop masks, 8 BGM name words, then the BGM stop, fade-out and
 * repeat-point words. After those come 8 name words per voice channel, then one stop word per
 * channel, then one fade word per channel. applyPending drains the lists in SE, BGM, voice order,
 * removing each entry once it has been acted on.
 */
package jp.zalvilio.silpheed_alternative.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoundQueue
{
    private static List bgmQueue   = new ArrayList();
    private static List voiceQueue = new ArrayList();
    private static List seQueue    = new ArrayList();

    /**
     * The lists are static, so constructing any instance clears requests queued by every caller.
     */
    SoundQueue()
    {
        bgmQueue.clear();
        voiceQueue.clear();
        seQueue.clear();
    }

  /**
    Processes the queued SE, BGM and voice requests.
    */
    public static void applyPending()
    {
        Iterator objsIterator;

        // SEの処理
        objsIterator = seQueue.iterator();
        while (objsIterator.hasNext())
        {
            SeRequest se = (SeRequest) objsIterator.next();
            // Bit j of word i maps to SE number i*32+j, e.g. seStart[1] = 0x5 plays SE 32 and 34.
            // Start is checked before stop for each bit, so an SE with both bits set is played and
            // then stopped.
            for (int i = 0; i < se.seStart.length; i++)
            {
                for (int j = 0; j < 32; j++)
                {
                    if ((se.seStart[i] & (1 << j)) != 0)
                    {
                        Sound.playSe(i * 32 + j);
                    }
                    if ((se.seStop[i] & (1 << j)) != 0)
                    {
                        Sound.stopSe(i * 32 + j);
                    }
                }
            }
            // Removing through the iterator drains the list without a
            // ConcurrentModificationException.
            objsIterator.remove();
        }

        // BGMの処理
        objsIterator = bgmQueue.iterator();
        while (objsIterator.hasNext())
        {
            BgmRequest bgm = (BgmRequest) objsIterator.next();
            // An empty name skips playback. ".ogg" is appended unless the name already contains it
            // anywhere, since indexOf is used rather than endsWith.
            if (bgm.name.length() > 0)
            {
                String filename = bgm.name;
                if (filename.indexOf(".ogg") < 0)
                {
                    filename += ".ogg";
                }
                AppUtil.log("Sound.bgm:" + filename + " RepeatPoint:" + String.valueOf(bgm.repeatPoint));

                Sound.playBgm(filename, bgm.repeatPoint);
            }
            // Play, stop and fade-out are applied in that order when one request sets several.
            if (bgm.stop)
            {
                Sound.stopBgm();
            }
            if (bgm.fadeOut)
            {
                Sound.fadeOutBgm();
            }
            objsIterator.remove();
        }

        // ボイスの処理
        objsIterator = voiceQueue.iterator();
        while (objsIterator.hasNext())
        {
            VoiceRequest voice = (VoiceRequest) objsIterator.next();
            if (voice.name.length() > 0)
            {
                String filename = voice.name;
                if (filename.indexOf(".ogg") < 0)
                {
                    filename += ".ogg";
                }
                // The channel index comes from the request, so each channel plays independently.
                Sound.playVoice(voice.index, filename);
            }
            if (voice.stop)
            {
                Sound.stopVoice(voice.index);
            }
            if (voice.fadeOut)
            {
                Sound.fadeOutVoice(voice.index);
            }
            objsIterator.remove();
        }
    }

    /**
    Adds the requests packed in the given data to the queues.
    */
    public static void enqueue(int[] data)
    {
        // SEの処理
        // SE processing
        SeRequest se = new SeRequest();
        // data must hold at least 27 + 10 × VOICE_CHANNEL_COUNT ints, read in sequence through
        // index, or an ArrayIndexOutOfBoundsException is thrown.
        boolean requested = false;
        int index = 0;
        for (int i = 0; i < se.seStart.length; i++)
        {
            se.seStart[i] = data[index++];
            if (se.seStart[i] != 0)
            {
                AppUtil.log("__sePlay:" + String.valueOf(i) +
                            "[" + String.valueOf(se.seStart[i]) + "]");
                requested = true;
            }
        }
        for (int i = 0; i < se.seStop.length; i++)
        {
            se.seStop[i] = data[index++];
            if (se.seStop[i] != 0)
            {
                AppUtil.log("__seStop");
                requested = true;
            }
        }
        // An SE request is queued only when at least one start or stop mask is nonzero.
        if (requested)
        {
            seQueue.add(se);
        }

        // BGMの処理
        // BGM processing
        BgmRequest bgm = new BgmRequest();
        requested = false;
        char[] temp;
        int len;
        temp = new char[32];
        // Each int packs four characters with the low byte first, e.g. 0x00636261 gives 'a', 'b',
        // 'c', 0. Each byte, 0 to 255, becomes one char.
        for (int i = 0; i < 8; i++)
        {
            int work = data[index++];
            requested |= (work != 0);
            temp[i * 4 + 0] = (char)((work >>  0) & 0xFF);
            temp[i * 4 + 1] = (char)((work >>  8) & 0xFF);
            temp[i * 4 + 2] = (char)((work >> 16) & 0xFF);
            temp[i * 4 + 3] = (char)((work >> 24) & 0xFF);
        }
        // The name ends at the first zero char, or runs the full 32 chars when none is found.
        for (len = 0; len < 32; len++)
        {
            if (temp[len] == 0x00)
            {
                break;
            }
        }
        // At this point requested reflects only the name words.
        if (requested)
        {
            bgm.name = String.valueOf(temp, 0, len);
            AppUtil.log("__bgmReq:" + bgm.name + ":" + String.valueOf(bgm.name.length()));
        }

        // Any nonzero word counts as true.
        bgm.stop = (data[index++] != 0);
        if (bgm.stop)
        {
            requested = true;
            AppUtil.log("__bgmStop");
        }

        bgm.fadeOut = (data[index++] != 0);
        if (bgm.fadeOut)
        {
            requested = true;
            AppUtil.log("__bgmFadeOut");
        }

        bgm.repeatPoint = data[index++];
        // Only a positive repeat point triggers queuing; a zero or negative value is kept but does
        // not queue the request on its own.
        if (bgm.repeatPoint > 0) requested = true;

        // A request with an empty name but stop or fade-out set is still queued, and applyPending
        // then skips playback for it.
        if (requested)
        {
            bgmQueue.add(bgm);
        }

        // ボイスの処理
        // voice processing
        temp = new char[32];
        // the flag is shared by all voice slots
        requested = false;
        // requested is not cleared between channels, so once one channel has a nonzero name word,
        // every later channel is queued too, with its own decoded name, which may be empty. temp
        // is reused, but all 32 chars are overwritten for each channel.
        for (int i = 0; i < Sound.VOICE_CHANNEL_COUNT; i++)
        {
            VoiceRequest voice;
            voice = new VoiceRequest();
            for (int j = 0; j < 8; j++)
            {
                int work = data[index++];
                requested |= (work != 0);
                temp[j * 4 + 0] = (char)((work >>  0) & 0xFF);
                temp[j * 4 + 1] = (char)((work >>  8) & 0xFF);
                temp[j * 4 + 2] = (char)((work >> 16) & 0xFF);
                temp[j * 4 + 3] = (char)((work >> 24) & 0xFF);
            }
            for (len = 0; len < 32; len++)
            {
                if (temp[len] == 0x00)
                {
                    break;
                }
            }
            if (requested)
            {
                voice.name = String.valueOf(temp, 0, len);
                AppUtil.log("__voiceReq:" + voice.name + ":" + String.valueOf(voice.name.length()));
                voice.index = i;
                voiceQueue.add(voice);
            }
        }
        // Stop requests are separate objects added after every play request, so applyPending
        // starts all channels before stopping any.
        for (int i = 0; i < Sound.VOICE_CHANNEL_COUNT; i++)
        {
            VoiceRequest voice;
            voice = new VoiceRequest();
            requested = (data[index++] != 0);
            voice.stop = requested;
            if (voice.stop)
            {
                voice.index = i;
                AppUtil.log("__voiceStop:" + String.valueOf(i));
                voiceQueue.add(voice);
            }
        }

        // Fade requests come last in the voice list, after all plays and stops.
        for (int i = 0; i < Sound.VOICE_CHANNEL_COUNT; i++)
        {
            VoiceRequest voice;
            voice = new VoiceRequest();
            requested = (data[index++] != 0);
            voice.fadeOut = requested;
            if (voice.fadeOut)
            {
                voice.index = i;
                AppUtil.log("__voiceFade:" + String.valueOf(i));
                voiceQueue.add(voice);
            }
        }
    } // enqueue
}
