package jp.zalvilio.silpheed_alternative.common;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The shared base of the game's activity: it sets up the common parts, builds the screen and
 * hands touches, keys and the life cycle to them and to the native engine. The edition's
 * activity gives its Compatibility and the per-frame update (run()).
 */
public abstract class SilpheedAlternativeMain extends Activity implements Runnable {
	static {
		// Loaded once with the class, before any native method here can be called.
		System.loadLibrary("silpheedalternative");
	}

	/** True once the game has started; until then the back key asks nothing. */
	public static boolean __gameExitEnable = false;
	public static SilpheedAlternativeRenderer renderer_;
	/** True between resume and pause; touches reach the engine only then. */
	public boolean isRunningActivity_ = false;
	/** The download and install flags. */
	public PrefsStore prefs_;

	private final Compatibility compatibility_;
	private GLSurfaceView glView_;
	private VideoView movieView_;
	private GestureDetector gestureDetector_;

	public static native void NtvActivityButton(int button);

	public static native void NtvVoiceCompletion(int channel);

	public static native void NtvMovieCompletion();

	public static native void NtvActivityDown(long time, float x, float y);

	public static native void NtvActivityDoubleTap(long time, float x, float y);

	public static native void NtvActivityLongPress(long time, float x, float y);

	public static native void NtvActivityFling(long time, float x1, float y1, float x2, float y2,
			float velocityX, float velocityY);

	/**
	 * Each edition passes its own Compatibility, which onCreate hands to AppUtil and DialogCtrl.
	 */
	protected SilpheedAlternativeMain(Compatibility compatibility) {
		compatibility_ = compatibility;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppUtil, Db and DialogCtrl are set up before anything below reads a setting.
		AppUtil.init(this, compatibility_);
		Db.init(this);
		DialogCtrl.init(this, compatibility_);
		Vibration.init(this);
		Sound.resetChannels();
		prefs_ = new PrefsStore(this);
		ExternalStorage.ensureDirectory();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		AppUtil.setScreenSize(dm.widthPixels, dm.heightPixels);

		// Db's getters apply the saved language and volumes as they read them.
		Db.getLanguage();
		Db.getBgmVol();
		Db.getSeVol();
		Db.getVoiceVol();
		// The saved vibration choice takes effect before the first view is built.
		if (Db.getViberation()) {
			Vibration.enable();
		} else {
			Vibration.disable();
		}
		// fittingType is static, so it holds the saved mode before the renderer exists.
		SilpheedAlternativeRenderer.fittingType = Db.getScreenMode();

		glView_ = new GLSurfaceView(this);
		// renderer_ is static and the renderer's resume and dispose reach it through this field,
		// so it must be set before the first resume.
		renderer_ = new SilpheedAlternativeRenderer(this, glView_);
		glView_.setRenderer(renderer_);
		movieView_ = Movie.createVideoView(this);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(glView_);
		layout.addView(movieView_);
		// These are added after the GL and movie views, so the option screen and the achievement
		// grid lie above them.
		DialogCtrl.setOptionScreen(this, layout);
		DialogCtrl.addAchievementButton(this, layout);
		setContentView(layout);
		// The game starts with the GL view shown and the movie view gone.
		viewGlMode();

		gestureDetector_ = new GestureDetector(this, new GestureForwarder(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared first, so no touch reaches the engine while the pause goes on.
		isRunningActivity_ = false;
		// Queued before the GL view pauses, so the stereo reset gets to run on the GL thread.
		glView_.queueEvent(new RendererPauseTask(this));
		glView_.onPause();
		Sound.pauseAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The GL view resumes first, so the queued stereo set can run.
		glView_.onResume();
		glView_.queueEvent(new RendererResumeTask(this));
		Sound.resumeAll();
		// Set last: touches reach the engine only once everything has resumed.
		isRunningActivity_ = true;
	}

	@Override
	protected void onDestroy() {
		// Queued before super.onDestroy; the task reaches the renderer through the static
		// renderer_.
		glView_.queueEvent(new RendererDisposeTask(this));
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector_.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back never leaves the activity directly; DialogCtrl decides whether to ask, and
			// before the game starts it shows nothing.
			DialogCtrl.exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Shows the movie view over the game. */
	public void viewMovieMode() {
		movieView_.setVisibility(View.VISIBLE);
		glView_.setVisibility(View.INVISIBLE);
	}

	/** Shows the game's GL view. */
	public void viewGlMode() {
		glView_.setVisibility(View.VISIBLE);
		movieView_.setVisibility(View.GONE);
	}
}
