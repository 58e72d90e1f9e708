/*
 * Static sound manager over android MediaPlayer, with one BGM channel, four voice channels and
 * fifty SE channels, each a SoundChannel holding a player and a state. resetChannels has to run
 * first, since most other methods read the players it creates. The loading methods build a path
 * under ExternalStorage.getDirPath(), append ".ogg" if absent, set the data source from a file
 * descriptor and prepare synchronously; they do not call start. Levels from 0 to 100 are turned
 * into gains and pushed to the players, and updateFades, called repeatedly, steps fades down by 2
 * per call, finishes voices flagged in voiceEndPending and then runs SoundQueue.applyPending.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

public class Sound{
    // ステータス
    private static final int STATE_STOPPED    = 0;                  // 停止中
    public static final int STATE_PLAYING     = 1;                  // 再生中
    /**
     * State 2, written as a literal in pauseAll and pauseBgm, marks a paused BGM; there is no
     * constant for it.
     */
    private static final int STATE_FADE_OUT   = 3;                  // フェードアウト中
    
    private static final int VOICE_START_CHANNEL = 0;				// ボイスチャネル番号開始
    private static final int VOICE_LAST_CHANNEL = 3;				// ボイスチャネル番号終了
    /**
     * 3 - 0 + 1 = 4 voice channels, numbered 0 to 3.
     */
    public static final int VOICE_CHANNEL_COUNT = VOICE_LAST_CHANNEL - VOICE_START_CHANNEL + 1;	// ボイスチャネルカウント
    /**
     * 0 + 3 = 3: stopLastVoices stops from channel 3 up to VOICE_CHANNEL_END; 4 lies outside 0..3,
     * so stopVoice's bounds check skips it.
     */
    private static final int VOICE_RESET_FROM   = VOICE_START_CHANNEL + 3;  // 初期化するギャングチャネル開始
    private static final int VOICE_CHANNEL_END = 4;

    private static final int SE_START_CHANNEL    = 0;               // SEチャネル番号開始
    public static final int SE_CHANNEL_COUNT = 50;					// SEチャネルカウント
    
    /**
     * Start point for the round-robin search in playVoiceOnFreeChannel; holds the channel it last
     * used.
     */
    static private int    voiceChannelIndex = VOICE_START_CHANNEL;
    /**
     * The channel stopVoicesAndPlay tries; resetChannels sets it to 3.
     */
    static private int    gangVoiceChannelIndex = 0;     

    /**
     * Per voice channel flag; updateFades clears it, finishes that channel's player and calls
     * SilpheedAlternativeMain.NtvVoiceCompletion.
     */
    static boolean voiceEndPending[] = new boolean[VOICE_CHANNEL_COUNT];

    /**
     * Multiplies every level-to-gain conversion, so a level of 50 already yields gain 1.0 for BGM
     * and SE.
     */
    public static final float VOLUME_SCALE       = 2.0f;           		// マスター音量把握
    /**
     * Next SE slot loadSe fills; loadSe advances it and resetChannels does not reset it.
     */
    private static int    seChannelIndex = SE_START_CHANNEL;           

    static long voiceStartTime = 0;
	static String voiceFileName  = "";
    static private SoundQueue soundQueue = new SoundQueue();
    static private SoundChannel seChannels[] = new SoundChannel[SE_CHANNEL_COUNT];
    static SoundChannel bgmChannels[] = new SoundChannel[1];
    static SoundChannel voiceChannels[] = new SoundChannel[VOICE_CHANNEL_COUNT];
    static private float seVolumeLevel = 75;        					// SE 音量
    static private float seVolumeGain = 1.0f; // SE音量ゲイン
    /**
     * Last BGM level applied, clamped to 0..100; updateFades lowers it during a fade.
     */
    static private float bgmFadeVolume = 75;      						// BGM フェード音量
    static float bgmVolumeGain      = 1.0f; // BGM  Gain
    static private float voiceFadeVolumes[] = new float[VOICE_CHANNEL_COUNT];
    static private float voiceVolumeGains[] = new float[VOICE_CHANNEL_COUNT];
    /**
     * The levels the user chose; stopBgm and stopVoice apply these again after a fade or stop.
     */
    static private float bgmVolumeSetting = 75;   						// BGM 設定音量
    static private float seVolumeSetting = 75;						// SE 設定音量
    static private float voiceVolumeSetting = 75;    					// VOICE 設定音量
    static private float bgmGainScale    = 1.0f;
    static private float voiceGainScale    = 1.0f;
    /**
     * When false, playSe still starts the sound, but at volume 0.
     */
    static private boolean seEnabled          = true;             	// 有効フラグ
    
    Sound(){
    }
 
    /**
     * Level to player gain: 2.0 * 1.0 * level * bgmGainScale / 100, so 75 gives 1.5 with the scale
     * at 1.0.
     */
    static private float bgmVolumeToGain(float volume){
        float MASTER_BGM_VOLUME = 1.0f;
        return (VOLUME_SCALE * MASTER_BGM_VOLUME * volume * bgmGainScale / 100.0f);
    }
    
    /**
     * Creates a fresh SoundChannel and MediaPlayer for every slot, clears the voice end flags,
     * points the voice cursors at channels 0 and 3 and sets all three volumes to 75. The BGM loop
     * runs while i <= 0, so it fills the single slot 0.
     */
    public static void resetChannels() {
    	int i;

    	for (i=0; i <= VOICE_START_CHANNEL; i++) {
    		bgmChannels[i] = new SoundChannel();
        	bgmChannels[i].player = new MediaPlayer();
    	}
        for (i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++) {
        	voiceChannels[i] = new SoundChannel();
        	voiceChannels[i].player = new MediaPlayer();
        	voiceEndPending[i] = false;
        }
        for (i = SE_START_CHANNEL; i < SE_CHANNEL_COUNT; i++) {
          	seChannels[i] = new SoundChannel();
         	seChannels[i].player = new MediaPlayer();
        }
    	
        voiceChannelIndex = VOICE_START_CHANNEL;
        gangVoiceChannelIndex = VOICE_LAST_CHANNEL;
        
        // Volumes are applied after the players exist, since applyBgmVolume and applyVoiceVolume
        // skip a channel without a player.
        applyBgmVolume(75);
        setSeVolume(75.0f);
        for (i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++) {
        	applyVoiceVolume(i, 75);
        }
        // The stored settings are set here directly; applyBgmVolume and applyVoiceVolume do not
        // change them.
        bgmVolumeSetting = 75;   						// BGM 設定音量
        seVolumeSetting = 75;						// SE 設定音量
        voiceVolumeSetting = 75;    					// VOICE 設定音量
    }
    /**
     * The setting is stored as given but applied clamped, so 150 is kept as 150 and played at
     * level 100.
     */
    public static void setBgmVolume(int volume) {
    	bgmVolumeSetting = volume;
    	applyBgmVolume(bgmVolumeSetting); 
    }
    
    public static void setSeVolume(int volume) {
    	seVolumeSetting = volume;
    	// seVolumeSetting is a float, so this resolves to the private float overload rather than
    	// calling itself.
    	setSeVolume(seVolumeSetting);
    }
    /**
     * Clamps to 0..100 and updates the gain used by the next playSe; players already sounding keep
     * their volume.
     */
    static private void setSeVolume(float volume){

        if(volume > 100){
            volume = 100;
        }else if(volume < 0){
            volume = 0;
        }
        seVolumeLevel         = volume;
        seVolumeGain         = seVolumeToGain(volume);
    }
	/**
	 * 75 gives 2.0 * 1.0 * 75 / 100 = 1.5.
	 */
	static private float seVolumeToGain(float volume){
        float MASTER_SE_VOLUME = 1.0f;
        return (VOLUME_SCALE * MASTER_SE_VOLUME * volume) /100.0f;
    }
    /**
     * ボイス音量設定
     * @param volume
     */
    public static void setVoiceVolume(int volume) {
    	// Each voice channel that has a player takes the new level; channels without one keep
    	// their old fade level.
    	voiceVolumeSetting = volume;
    	for (int i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++) {
    		applyVoiceVolume(i, voiceVolumeSetting);
    	}
   }
    /**
     * Divides by 50 rather than 100, so 75 gives 2.0 * 1.0 * 75 * 1.0 / 50 = 3.0, twice the BGM or
     * SE gain for the same level.
     */
    static private float voiceVolumeToGain(float volume){

        float MASTER_VOICE_VOLUME = 1.0f;
        return (VOLUME_SCALE * MASTER_VOICE_VOLUME * volume * voiceGainScale / 50.0f);
    }
    /**
     * フェードアウトと再生完了したボイスの後処理
     */
    public static void updateFades(){

        // BGM フェードアウト
        if (bgmChannels[0].state == STATE_FADE_OUT) {
            // Each call lowers the BGM level by 2 from its last applied value; from 75 it passes
            // 73, 71 and on down to 3, and the 37th call reaches 1 and stops the BGM, which also
            // sets the state to stopped.
            bgmFadeVolume -= 2;
            if(bgmFadeVolume > 1){
                applyBgmVolume(bgmFadeVolume);
            }else{
                stopBgm();
            }
        }

        // VOICE フェードアウト
        for(int i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++){
            // Same stepping per voice channel, ending in stopVoice, which releases that channel's
            // player.
            if(voiceChannels[i].state == STATE_FADE_OUT){
	            voiceFadeVolumes[i] -= 2;
	            if(voiceFadeVolumes[i] > 1){
	                applyVoiceVolume(i, voiceFadeVolumes[i]);
	            }else{
	                stopVoice(i);
	            }
            }
            // The flag is cleared first, then the player is stopped, prepared, released and set to
            // null; exceptions from stop or prepare are printed and release still runs.
            // NtvVoiceCompletion(i) is called even when the player was already null.
            if (voiceEndPending[i]) {
            	voiceEndPending[i] = false;
        		if (voiceChannels[i].player != null) {
        			try {
        				if (voiceChannels[i].player != null) {
        					voiceChannels[i].player.stop();
        					voiceChannels[i].player.prepare();
        				}
        			} catch (IllegalStateException e) {
        				e.printStackTrace();
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        			if (voiceChannels[i].player != null) {
	        			voiceChannels[i].player.release();
	        			voiceChannels[i].player = null;
        			}
        			
        		}
        		SilpheedAlternativeMain.NtvVoiceCompletion(i);
            }
	    }
    	// Runs last on every call; the parameters queued by stopVoicesAndPlayBgm are handled from
    	// here.
    	SoundQueue.applyPending();
    }

    public static void playSe(int channel){

        // Channels outside 0..49 or without a player are ignored. The volume is set on each call,
        // so a setSeVolume change takes effect at the next play, and seekTo(0) makes a repeat call
        // restart from the beginning.
        if ((channel < SE_CHANNEL_COUNT) && (channel >= SE_START_CHANNEL) && seChannels[channel].player != null) {
        	if (!seEnabled) {
		    	seChannels[channel].player.setVolume(0,0);
           }else {
                seChannels[channel].player.setVolume(seVolumeGain, seVolumeGain);
           }
           seChannels[channel].player.seekTo(0);
           seChannels[channel].player.start();
        }
    }

    public static void stopSe(int channel){
    
        // Out-of-range channels are ignored; a failed prepare is only printed and leaves the
        // player stopped.
        if ((channel < SE_CHANNEL_COUNT) && (channel >= SE_START_CHANNEL)) {
            MediaPlayer player = seChannels[channel].player;
            if(player != null){
                player.stop();

            	// 停止状態を回復したらprepare()を呼び出して再度再生可能な状態にする
            	try {
					player.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
    }
    
    /**
     * SE再生中か判定
     * @return　true：再生中
     */
    public static boolean isSePlaying() {
        // Only SE channel 0 is checked; the other 49 channels are not consulted.
        MediaPlayer player = seChannels[0].player;
        if (player != null) {
        	return player.isPlaying();
        }
        return false;
    }
    /**
     * BGM設定音量を設定
     * @param volume
     */
    static private void applyBgmVolume(float volume){

        if(volume > 100){
            volume = 100;
        }else if(volume < 0){
            volume = 0;
        }
        // The clamped level also becomes bgmFadeVolume, so a later fadeOutBgm starts from the
        // level last applied.
        bgmFadeVolume   = volume;
        bgmVolumeGain = bgmVolumeToGain(volume);

        MediaPlayer player = bgmChannels[0].player;
        if(player != null){
            player.setVolume(bgmVolumeGain, bgmVolumeGain);
        }
    }
    /**
     * ボイス音量設定
     * @param channel: ボイスチャネル
     * @param volume: 設定値
     */
    static private void applyVoiceVolume(int channel, float volume){

        // Clamped before the channel check; level and gain are stored only when the channel has a
        // player, so a released channel keeps its previous values.
        if(volume > 100){
            volume = 100;
        }else if(volume < 0){
            volume = 0;
        }
        
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	    	MediaPlayer player   = voiceChannels[channel].player;
	        if(player != null){
	            voiceFadeVolumes[channel] = volume;
	            voiceVolumeGains[channel]         = voiceVolumeToGain(voiceFadeVolumes[channel]);
	            // setVolume errors are logged through AppUtil.log instead of thrown.
	            try {
	                player.setVolume(voiceVolumeGains[channel], voiceVolumeGains[channel]);
	            } catch(Exception e) {
	    		    AppUtil.log(e.toString());
	            }
	        }
        }
    }

    public static void pauseAll(){

        // BGM
        MediaPlayer player = bgmChannels[0].player;
        if (player != null) {

            // Only a BGM that is actually playing is marked 2, which is the state resumeAll
            // checks.
            if(player.isPlaying()){
                try {
                    player.pause();
                }catch (Exception e){
                    e.printStackTrace();
                }
                bgmChannels[0].state = 2;  // ポーズ中
            }
        }
        // VOICE
        for (int i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++) {
        	// Voices are paused without any state change, so resumeAll starts every voice channel
        	// that still has a player.
        	pauseVoice(i);
        }
    }

    public static void resumeAll(){

        // BGM
        MediaPlayer player = bgmChannels[0].player;
        if(player != null && bgmChannels[0].state == 2){
            // Only a BGM that pauseAll paused starts again.
            player.start();
            bgmChannels[0].state = STATE_PLAYING;
        }

        // VOICE
        for (int i = VOICE_START_CHANNEL; i < VOICE_CHANNEL_COUNT; i++) {
        	resumeVoice(i);
        }
    }

    /**
     * Releases the player and nulls the slot, so the channel must be loaded again with playVoice
     * before it can sound; the channel state is left as it was.
     */
    public static void stopVoice(int channel){
    
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	    	MediaPlayer player      = voiceChannels[channel].player;
	        if(player != null){
	        	try {
	        		player.release();
	        	}catch (Exception e){
	        		e.printStackTrace();
	        	}
	            voiceChannels[channel].player = null;
		        applyVoiceVolume(channel, voiceVolumeSetting);
	        }
        }
    }
    /**
     * BGMの再生を停止
     */
    static public void stopBgm(){

    	MediaPlayer player = bgmChannels[0].player;
    	// The state becomes stopped even without a player, which also ends a fade in updateFades.
    	// Only a playing BGM is stopped, prepared and released; a paused one keeps its player.
    	bgmChannels[0].state = STATE_STOPPED;
        if(player != null){
            if(player.isPlaying()){
	            player.stop();
        	// 停止状態を回復したらprepare()を呼び出して再度再生可能な状態にする
            	try {
					player.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	            
	           	player.release();
	            bgmChannels[0].player = null;
            }
        // Applies the chosen level again as both gain and bgmFadeVolume, undoing the lowering from
        // a fade; skipped when there is no player.
        applyBgmVolume(bgmVolumeSetting);
        }
    }
    /**
     * フェードアウトを開始
     */
    public static void fadeOutBgm(){

        // Only marks the state; updateFades does the lowering, and without a player nothing
        // changes.
        MediaPlayer player = bgmChannels[0].player;
       if(player != null){
            bgmChannels[0].state = STATE_FADE_OUT;
        }
    }
    /**
     * フェードアウトを開始
     * @param channel: ボイスチャネル
     */
    public static void fadeOutVoice(int channel){

        // channel is not range-checked here, so it must be 0..3 or the array access throws.
        MediaPlayer player = voiceChannels[channel].player;
       if(player != null){
           voiceChannels[channel].state = STATE_FADE_OUT;
        }
    }
    /**
     * BGMの再生を開始
     * @param fname:OGGファイル名
     * @param loopCount
     */
    public static void playBgm(String fname, int loopCount){
    	// E.g. fname "title" becomes getDirPath() + "/sound/bgm/title", and playBgmFile appends
    	// ".ogg".
    	String uri = ExternalStorage.getDirPath() + "/" + "sound/bgm/" + fname;
 
    	// The state is set to playing before loading, and stays so even if the load fails.
    	bgmChannels[0].state = STATE_PLAYING;
    	playBgmFile(uri);
        // loopPosition is set after playBgmFile, which itself turns looping off.
        bgmChannels[0].loopPosition = loopCount;
    }
    /**
     * BGM再生
     * @param fname
     */
    private static void playBgmPath(String fname) {
    	// Same path building as playBgm, but the state and loopPosition are left untouched.
    	String uri = ExternalStorage.getDirPath() + "/" + "sound/bgm/" + fname;
    	
    	playBgmFile(uri);	
    }
    /**
     * チャネル3以降のボイスを停止し、gangVoiceChannelIndexのチャネルが空いていればボイスを再生
     * @param fname ：再生指定ボイスファイル
     */
    private static void stopVoicesAndPlay(String fname) {
    	// Only the single channel gangVoiceChannelIndex is tried; the loop runs once.
    	int channel = gangVoiceChannelIndex;
   		// stopLastVoices releases channel 3, so with gangVoiceChannelIndex at its reset value of 3
   		// the check below finds it idle and the voice plays there.
   		stopLastVoices();
   		for (int i = 0; i <= 0; i++) {
   			if (!isVoicePlaying(channel)) {
   				playVoice(channel, fname);
   				gangVoiceChannelIndex = channel;
   				break;
   			}
   		}
    }
    
    /**
     * Releases all four voice channels, 0 to 3.
     */
    private static void stopFirstVoices() {
    	for (int i = VOICE_START_CHANNEL; i <= VOICE_LAST_CHANNEL; i++) {
    		stopVoice(i);
    	}
    }
    
    private static void stopLastVoices() {
    	for (int i = VOICE_RESET_FROM; i <= VOICE_CHANNEL_END; i++) {
    		stopVoice(i);
    	}
    }
    
    /**
     * パラメータをキューに積む（updateFades()で処理される）
     */
    public static void stopVoicesAndPlayBgm(int param[]) {
    	// Only enqueues; nothing is stopped or played here, the work waits for updateFades.
    	soundQueue.enqueue(param);
    }
    
    /**
     * Tries up to four channels, starting at voiceChannelIndex and wrapping from 3 to 0. E.g. with
     * the index at 2, channel 2 busy and 3 idle, the voice plays on 3 and the index becomes 3; if
     * all four are busy, nothing plays and the index stays.
     */
    private static void playVoiceOnFreeChannel(String fname) {
    	int channelStart = voiceChannelIndex;
    	for (int i = 0; i <= VOICE_LAST_CHANNEL; i++) {
    		if (!isVoicePlaying(channelStart)) {
		    	playVoice(channelStart, fname);
		    	voiceChannelIndex = channelStart;
		    	break;
    		}
       		channelStart++;
       		if (channelStart > VOICE_LAST_CHANNEL) {
       			channelStart = VOICE_START_CHANNEL;
       		}
    	}
    }
    
    /**
     * ボイス再生
     * @param channel：再生チャネル
     * @param fname  ：ファイル名
     */
    public static void playVoice(int channel, String fname) {

        // Out-of-range channels are ignored. The old player is released and replaced, the start
        // time and file name are recorded and the volume setting is applied to the new player
        // before the file is set and prepared synchronously.
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	    	voiceChannels[channel].state   = STATE_PLAYING;
	    	String uri = ExternalStorage.getDirPath() + "/" + "sound/voice/" + fname;
	    	if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	    		if (voiceChannels[channel].player != null) {
	    			voiceChannels[channel].player.release();
	    		}

	    		voiceChannels[channel].player = new MediaPlayer();

		    voiceChannels[channel].state = STATE_PLAYING;
	            voiceStartTime = AppUtil.getUptimeMillis();
	            voiceFileName = fname;
			    AppUtil.log("voice request channnel:" + String.valueOf(channel));
	            applyVoiceVolume(channel, voiceVolumeSetting);
	            voiceChannels[channel].player.setOnPreparedListener(new VoicePreparedListener());
	            voiceChannels[channel].player.setOnCompletionListener(new VoiceCompletionListener());
	            // A path without ".ogg" anywhere gets it appended, e.g. "v01" becomes getDirPath()
	            // + "/sound/voice/v01.ogg"; the test covers the whole path, not just its end.
	            if (uri.indexOf(".ogg") < 0) {
	            	uri += ".ogg";
	            }
	            // The stream is closed when the block ends; a missing file is printed and the
	            // player stays without a data source, so the prepare below throws and is printed
	            // too.
	            try (FileInputStream stream = new FileInputStream(uri)) {
	                voiceChannels[channel].player.setDataSource(stream.getFD());
	            }catch (IllegalArgumentException e) {
	                e.printStackTrace();
	            }catch (IllegalStateException e) {
	                e.printStackTrace();
	            }catch (IOException e) {
	                e.printStackTrace();
	            }
	            try {
	                if (voiceChannels[channel].player != null) {
	                	voiceChannels[channel].player.prepare();
	                }
	            }catch (IllegalStateException e) {
	                e.printStackTrace();
	            }catch (IOException e) {
	                e.printStackTrace();
	            }
	    	}
        }
    }
    /**
     * ボイス再生（状態を設定せずにファイル名から再生準備）
     * @param channel：再生チャネル
     * @param fname  ：ファイル名
     */
    private static void playVoiceFile(int channel, String fname) {
        // Builds the voice path from fname and delegates; the range is checked here and again in
        // playVoicePath.
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	    	String uri = ExternalStorage.getDirPath() + "/" + "sound/voice/" + fname;
	    	playVoicePath(channel, uri, fname);
        }
    }
    /**
     * ボイス再生（パス指定）
     * @param channel：再生チャネル
     * @param uri  ：ファイルパス
     * @param fname  ：ファイル名
     */
    private static void playVoicePath(int channel, String uri, String fname) {
        // Same steps as playVoice from the player swap on, for a path given by the caller; fname
        // is only recorded in voiceFileName.
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
    		if (voiceChannels[channel].player != null) {
    			voiceChannels[channel].player.release();
    		}

    		voiceChannels[channel].player = new MediaPlayer();
    		voiceChannels[channel].state = STATE_PLAYING;
            voiceStartTime = AppUtil.getUptimeMillis();
            voiceFileName = fname;
		    AppUtil.log("voice request channnel:" + String.valueOf(channel));
            applyVoiceVolume(channel, voiceVolumeSetting);
            voiceChannels[channel].player.setOnPreparedListener(new VoicePreparedListener());
            voiceChannels[channel].player.setOnCompletionListener(new VoiceCompletionListener());
            if (uri.indexOf(".ogg") < 0) {
            	uri += ".ogg";
            }
            try (FileInputStream stream = new FileInputStream(uri)) {
                voiceChannels[channel].player.setDataSource(stream.getFD());
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (voiceChannels[channel].player != null) {
                	voiceChannels[channel].player.prepare();
                }
            }catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Replaces the BGM player: the old one is released, the new one gets looping off, its
     * listeners, ".ogg" if absent, a data source from a file descriptor and a synchronous prepare.
     * The state and loopPosition are left to the caller.
     */
    private static void playBgmFile(String fName){
    	String	fileName = fName;
    	if (bgmChannels[0].player != null) {
	    	bgmChannels[0].player.release();
	        bgmChannels[0].player = null;
    	}

    	bgmChannels[0].player = new MediaPlayer();
    	bgmChannels[0].player.setLooping(false);
        bgmChannels[0].player.setOnPreparedListener(new BgmPreparedListener());
        bgmChannels[0].player.setOnCompletionListener(new BgmCompletionListener());
        if (fileName.indexOf(".ogg") < 0) {
        	fileName += ".ogg";
        }

        try (FileInputStream stream = new FileInputStream(fileName)) {
		    AppUtil.log("BGM:" + fileName);
       		bgmChannels[0].player.setDataSource(stream.getFD());
             
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (IOException e) {
             e.printStackTrace();
        }
        try {
        	// The player was just created above, so no null check is made before prepare.
        	bgmChannels[0].player.prepare();
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (IOException e) {
             e.printStackTrace();
        }

    }

    /**
     * Fills SE slots in call order: the first call uses channel 0, the next 1 and so on up to 49,
     * after which calls do nothing. The path is recorded before the player check, but the index
     * only advances when the slot has a player.
     */
    private static void loadSe(String fName) {
    	String	fileName = fName;

        if(seChannelIndex >= 0 && seChannelIndex < seChannels.length){
            seChannels[seChannelIndex].path = fileName;
            MediaPlayer player = seChannels[seChannelIndex].player;
   
            if(player != null){
                try (FileInputStream stream = new FileInputStream(fileName)) {
            		player.setDataSource(stream.getFD());
                   
                }catch (IllegalArgumentException e) {
                     e.printStackTrace();
                }catch (IllegalStateException e) {
                     e.printStackTrace();
                }catch (IOException e) {
                     e.printStackTrace();
                }
                player.setLooping(false);
                try {
                    player.prepare();
                }catch (IllegalStateException e) {
                    e.printStackTrace();
                }catch (IOException e) {
                     e.printStackTrace();
                }
                seChannelIndex++;
            }
        }
    }

    /**
     * 指定SEチャネルにファイルを設定（prepareは行わない）
     * @param channel：SEチャネル
     * @param fName  ：ファイルパス
     */
    private static void loadSeChannel(int channel, String fName) {
        // The channel is given by the caller, so seChannelIndex stays unchanged.
        if (channel >= SE_START_CHANNEL && channel < SE_CHANNEL_COUNT) {
            seChannels[channel].path = fName;
            MediaPlayer player = seChannels[channel].player;
            if (player != null) {
                try (FileInputStream stream = new FileInputStream(fName)) {
                    player.setDataSource(stream.getFD());
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (IllegalStateException e) {
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }
                player.setLooping(false);
            }
        }
    }
    
    /**
     * Returns false for an empty name or one without ".ogg"; otherwise it loads and returns true,
     * whether or not the load succeeds.
     */
    private static boolean oggCheckRead(String fName) {
    	int i = 0, len = 0;
    	String aStr = "", bStr = "";
    	
    	i = fName.length();
    	if (i != 0) {
    		i = fName.indexOf(".ogg");
    		if (i < 0) {
    			return false;
    		}
    	}else {
    		return false;
    	}
    	bStr = "";
    	i = fName.indexOf(ExternalStorage.storagePrefix);
    	if (i >= 0) {
       		// Drops the prefix, assuming it sits at the start of the name.
       		aStr = fName.substring(ExternalStorage.storagePrefix.length());
    	}else {
    		aStr = fName;
    	}
    	// Routing tests the whole joined path, directory included: any "bgm" goes to playBgmFile,
    	// else any "voice" also goes to playBgmFile, else the file fills the next SE slot through
    	// loadSe. E.g. "sound/se/hit.ogg" without the prefix, under a directory whose path holds
    	// neither word, goes to loadSe.
    	bStr = ExternalStorage.getDirPath() + "/" + aStr;
    	i = bStr.indexOf("bgm");
    	if (i >= 0) {
        	playBgmFile(bStr);
    	}else {
        	i = bStr.indexOf("voice");
        	if (i >= 0) {
            	playBgmFile(bStr);
        	}else {
        		loadSe(bStr);
        	}
    	}
    	return true;
    }

    /**
     * OGGファイル読み込み（ファイル名の長さは確認しない）
     * @param fName：ファイル名
     * @return true：読み込みを行った
     */
    private static boolean readOgg(String fName) {
    	boolean result;
    	// Same routing as oggCheckRead; an empty name holds no ".ogg" and so also returns false.
    	if (fName.indexOf(".ogg") >= 0) {
    		String aStr = (fName.indexOf(ExternalStorage.storagePrefix) >= 0) ? fName.substring(ExternalStorage.storagePrefix.length()) : fName;
    		String bStr = ExternalStorage.getDirPath() + "/" + aStr;
    		if (bStr.indexOf("bgm") >= 0) {
    			playBgmFile(bStr);
    		}else if (bStr.indexOf("voice") >= 0) {
    			playBgmFile(bStr);
    		}else {
    			loadSe(bStr);
    		}
    		result = true;
    	}else {
    		result = false;
    	}
    	return result;
    }

    /**
     * パスに応じてBGM・ボイス・SEを読み込み
     * @param fName：ファイルパス
     */
    private static void loadSoundFile(String fName) {
    	// Takes fName as a full path: there is no prefix removal, directory join or ".ogg" check
    	// before routing.
    	if (fName.indexOf("bgm") >= 0) {
    		playBgmFile(fName);
    	}else if (fName.indexOf("voice") >= 0) {
    		playBgmFile(fName);
    	}else {
    		loadSe(fName);
    	}
    }

    /**
     * ボイス再生中チェック
     * @param channel:ボイスチャネル
     * @return true：再生中
     */
    public static boolean isVoicePlaying(int channel){
        // False for a channel outside 0..3, a released player, which is logged, or an isPlaying
        // error.
        boolean b = false;
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
	        MediaPlayer player = voiceChannels[channel].player;
	        if(player != null){
	            try{
	                b = player.isPlaying();
	            }catch (Exception e){
	                e.printStackTrace();
	            }
	        }else {
 	        	AppUtil.log("isVoicePlaying:NULL");
	        }
        }
        return b;
    }
	
    /**
     * False when no BGM player exists.
     */
    private static boolean isBgmPlaying(){

        if (bgmChannels[0].player != null) {
        	return bgmChannels[0].player.isPlaying();
        }
        return false;
    }
   
    /**
     * Position in milliseconds, or 0 without a player.
     */
    private static int getBgmPosition(){

        if (bgmChannels[0].player != null) {
            return bgmChannels[0].player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Pauses only a voice that is playing; errors are printed.
     */
    private static void pauseVoice(int channel){
    
        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
        	MediaPlayer player = voiceChannels[channel].player;
		    if(player != null){
		        try{
		            if(player.isPlaying()){
		                player.pause();
		            }
		        }catch (Exception e){
		            e.printStackTrace();
		        }
		    }
        }
    }
    
    /**
     * Calls start on any voice player present, whether or not it was paused.
     */
    private static void resumeVoice(int channel){

        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
        	MediaPlayer player = voiceChannels[channel].player;
		    if (player != null) {
		        try{
		            player.start();
		        }catch (Exception e){
		            e.printStackTrace();
		        }
		    }
        }
    }
    
    /**
     * Unlike pauseAll, marks the state 2 whenever a player exists, even if it was not playing.
     */
    private static void pauseBgm(){
    
    	MediaPlayer player = bgmChannels[0].player;
		if (player != null) {
		    if(player.isPlaying()){
		        try {
		            player.pause();
		        }catch (Exception e){
		            e.printStackTrace();
		        }
		    }
		    bgmChannels[0].state = 2;  // ポーズ中
		}

    }
    
    /**
     * Starts the player without checking for state 2, unlike resumeAll.
     */
    private static void resumeBgm(){
        
    	MediaPlayer player = bgmChannels[0].player;
		if(player != null){
	        player.start();
	        bgmChannels[0].state = STATE_PLAYING;
	    }
	}
    
    /**
     * Milliseconds, or 0 for a bad channel, no player or an error.
     */
    private static int getVoicePosition(int channel){

        if ((channel < VOICE_CHANNEL_COUNT) && (channel >= VOICE_START_CHANNEL)) {
        	MediaPlayer player = voiceChannels[channel].player;
		    if(player != null){
		        try{
		            return player.getCurrentPosition();
		        }catch (Exception e){
		            e.printStackTrace();
		        }
		    }
        }
        return 0;
    }
}
