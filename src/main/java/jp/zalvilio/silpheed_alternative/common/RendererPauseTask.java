/*
 * A Runnable that, when run, pauses the renderer held in the main activity class's static
 * renderer_ field.
 */
package jp.zalvilio.silpheed_alternative.common;

final class RendererPauseTask implements Runnable {
	final SilpheedAlternativeMain activity;

	RendererPauseTask(SilpheedAlternativeMain act) {
		activity = act;
	}

	@Override
	public final void run() {
		SilpheedAlternativeMain.renderer_.pause();
	}
}
