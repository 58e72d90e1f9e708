package jp.zalvilio.silpheed_alternative.common;

import android.opengl.GLSurfaceView;
import android.os.Build;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view's renderer. The game draws in the native engine; each drawn frame hands the
 * activity's per-frame update to the UI thread.
 */
public class SilpheedAlternativeRenderer implements GLSurfaceView.Renderer {
	/**
	 * How the picture fits the screen: the screen mode, 0..2.
	 */
	public static int fittingType = 0;

	GLSurfaceView glSurfaceView;
	private final SilpheedAlternativeMain activity;

	public SilpheedAlternativeRenderer(SilpheedAlternativeMain activity, GLSurfaceView view) {
		this.activity = activity;
		this.glSurfaceView = view;
	}

	static native void NtvSetStereoHard(GLSurfaceView view);

	static native void NtvResetStereoHard(GLSurfaceView view);

	/**
	 * Only the two stereo-display models that AppUtil names have the stereo hardware.
	 */
	public boolean isStereoSupported() {
		// The model names must match exactly; every other device never uses stereo.
		return Build.MODEL.equals("SBM003SH") || Build.MODEL.equals("SBM005SH");
	}

	private boolean stereoOn() {
		// Stereo needs both the hardware and the saved 3D setting.
		return isStereoSupported() && Db.get3D();
	}

	/**
	 * Runs on the GL thread when the activity pauses.
	 */
	public void pause() {
		if (stereoOn()) {
			// Called directly, since pause already runs on the GL thread.
			new StereoResetTask(this).run();
		}
	}

	/**
	 * Runs on the GL thread when the activity resumes.
	 */
	public static void resume() {
		// Static, so it reaches the renderer through the activity's static field.
		SilpheedAlternativeRenderer renderer = SilpheedAlternativeMain.renderer_;
		if (renderer.stereoOn()) {
			new StereoSetTask(renderer).run();
		}
	}

	/**
	 * Runs on the GL thread when the activity is destroyed.
	 */
	public static void dispose() {
		// Disposal undoes stereo in the same way as a pause.
		SilpheedAlternativeMain.renderer_.pause();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Every drawn frame runs the activity's per-frame update once on the UI thread.
		activity.runOnUiThread(activity);
	}
}
