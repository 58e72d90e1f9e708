/*
 * A Runnable that, when run, calls native NtvResetStereoHard with the stored renderer's GL surface
 * view.
 */
package jp.zalvilio.silpheed_alternative.common;

final class StereoResetTask implements Runnable {
	final SilpheedAlternativeRenderer renderer;

	StereoResetTask(SilpheedAlternativeRenderer r) {
		renderer = r;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.NtvResetStereoHard(renderer.glSurfaceView);
	}
}
