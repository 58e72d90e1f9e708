/*
 * A Runnable that passes the given renderer's GL surface view to native NtvSetStereoHard when run.
 */
package jp.zalvilio.silpheed_alternative.common;

final class StereoSetRetryTask implements Runnable {
	final SilpheedAlternativeRenderer renderer;

	StereoSetRetryTask(SilpheedAlternativeRenderer r) {
		renderer = r;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.NtvSetStereoHard(renderer.glSurfaceView);
	}
}
