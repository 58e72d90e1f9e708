/*
 * Records one tap position with a time and active flag. The private reset sets the position to -1.
 */
package jp.zalvilio.silpheed_alternative.common;

final class TapTouchState {
	boolean active;

	long timestamp;

	float posX;

	float posY;

	private void reset() {
		active = false;
		timestamp = 0;
		posX = -1f;
		posY = -1f;
	}
}
