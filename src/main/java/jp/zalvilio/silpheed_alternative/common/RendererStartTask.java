package jp.zalvilio.silpheed_alternative.common;

final class RendererStartTask implements Runnable {
	final SilpheedAlternativeMain activity;

	RendererStartTask(SilpheedAlternativeMain act) {
		activity = act;
	}

	@Override
	public final void run() {
		// Despite the class name, this calls resume2 on the renderer.
		SilpheedAlternativeRenderer.resume2();
	}
}
