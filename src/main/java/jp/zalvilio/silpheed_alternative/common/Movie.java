/*
 * Plays movie files in a VideoView on behalf of the game loop. Calls only record a play or stop
 * request; processRequest later carries it out and reports finished playback to native code.
 * createVideoView must run first, because processRequest works on the activity and view it stores.
 * Once the player is ready, the prepared listener starts playback. The completion listener only
 * sets a flag, which the next processRequest turns into NtvMovieCompletion.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.widget.VideoView;

public class Movie{
	
	static	VideoView videoView;
	/**
	 * Set by the completion listener and cleared once processRequest has notified native code.
	 */
	static boolean completionPending = false;
	private static SilpheedAlternativeMain activity;
	private static Context context;
	private static String pendingMovie;

	Movie(){
	}
	
	public static VideoView createVideoView(SilpheedAlternativeMain activity){
		context = activity;
		videoView = new VideoView(context);
		Movie.activity = activity;
		completionPending = false;

		return videoView;
	}
	
	private static class MoviePreparedListener implements OnPreparedListener {
		public void onPrepared(MediaPlayer mp) {
			AppUtil.log("Movie:onPrepared == 1");
			videoView.setBackgroundColor(Color.argb(0, 0, 0, 0)); // translucent
			videoView.start();
		}
	}
	
	private static class MovieCompletionListener implements OnCompletionListener {

		public void onCompletion(MediaPlayer player) {
			AppUtil.log("Movie:onCompletion:");
			completionPending = true;
		}
	}

	private static final int REQUEST_STATE_NULL = 0;
	private static final int REQUEST_STATE_PLAY = 1;
	private static final int REQUEST_STATE_STOP = 2;
	/**
	 * Holds only the latest request: playReq followed by stopReq before the next processRequest
	 * leaves just the stop.
	 */
	private static int requestState = REQUEST_STATE_NULL;

	/**
	 * 保留中の再生・停止要求を処理し、再生終了をnativeに通知する。
	 */
	public static void processRequest() {
		
		// Runs the pending request once and resets the state, so each request acts on a single
		// call.
		switch (requestState) {
		case REQUEST_STATE_PLAY:
			playMovie(pendingMovie);
		    requestState = REQUEST_STATE_NULL;
			break;
		case REQUEST_STATE_STOP:
			stopPlayback();
			requestState = REQUEST_STATE_NULL;
			break;
		}

		// 再生終了をnativeに通知 
		if ( completionPending ){
			// At most one notification is sent per completed playback, because the flag is cleared
			// right after.
			SilpheedAlternativeMain.NtvMovieCompletion();
			completionPending = false;
		}
	}
	private static void playMovie(String fileName) {
		activity.viewMovieMode();

		// The file is looked up under the external directory's "movie" folder: "op.mp4" becomes
		// getDirPath() + "/movie/op.mp4".
		String path = ExternalStorage.getDirPath() + "/movie/" + fileName;
		AppUtil.log("Movie:play():" + path);
		videoView.setVideoPath(path);

		boolean ret = videoView.requestFocus();
		AppUtil.log("__videoView.requestFocus()=" + ret );

		// Playback starts from the prepared listener, not here, so start runs only after the
		// player has loaded the file.
		videoView.setOnPreparedListener(new MoviePreparedListener());

		videoView.setOnCompletionListener(new MovieCompletionListener());
	}

	/**
	 * 現在再生中かどうか調べる
	 */
	private static boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * 再生を停止する。
	 * 
	 */
	static boolean stopPlayback() {

		boolean ret = false;
		// Returns true only if something was playing. The activity goes back to GL mode in either
		// case.
		if ( videoView.isPlaying() ){
			videoView.stopPlayback();
			ret = true;
		}

		activity.viewGlMode();
		return ret;
	}
	

	
	/**
	 * 再生要求を登録する
	 */
	public static void playReq(String filename){
		// A second playReq before processRequest replaces the first file name.
		requestState = REQUEST_STATE_PLAY;
		pendingMovie = filename;
	}
	/**
	 * 停止要求を登録する
	 */
	public static void stopReq(){
		requestState = REQUEST_STATE_STOP;
	}
}
