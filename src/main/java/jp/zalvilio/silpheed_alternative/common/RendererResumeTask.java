/*
 * A Runnable that calls the renderer class's static resume method on whichever thread runs it.
 */
package jp.zalvilio.silpheed_alternative.common;

final class RendererResumeTask implements Runnable {
	final SilpheedAlternativeMain activity;

	RendererResumeTask(SilpheedAlternativeMain act) {
		activity = act;
	}

	@Override
	public final void run() {
		SilpheedAlternativeRenderer.resume();
	}
}
