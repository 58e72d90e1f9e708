/*
 * Queued by onDestroy so that the renderer's dispose, which resets stereo when on, runs on the GL
 * thread.
 */
package jp.zalvilio.silpheed_alternative.common;

final class RendererDisposeTask implements Runnable {
	final SilpheedAlternativeMain activity;

	RendererDisposeTask(SilpheedAlternativeMain act) {
		activity = act;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.dispose();
	}
}
