/*
 * A Runnable that, when run, calls native NtvSetStereoHard with the stored renderer's GL surface
 * view.
 */
package jp.zalvilio.silpheed_alternative.common;

final class StereoSetTask implements Runnable {
	final SilpheedAlternativeRenderer renderer;

	StereoSetTask(SilpheedAlternativeRenderer r) {
		renderer = r;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.NtvSetStereoHard(renderer.glSurfaceView);
	}
}
