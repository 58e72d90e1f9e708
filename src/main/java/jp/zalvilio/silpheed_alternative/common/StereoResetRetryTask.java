/*
 * A Runnable that passes the given renderer's GL surface view to native NtvResetStereoHard when
 * run.
 */
package jp.zalvilio.silpheed_alternative.common;

final class StereoResetRetryTask implements Runnable {
	final SilpheedAlternativeRenderer renderer;

	StereoResetRetryTask(SilpheedAlternativeRenderer r) {
		renderer = r;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.NtvResetStereoHard(renderer.glSurfaceView);
	}
}
