/*
 * Records one swipe position and its pressure, with a time and an active flag. The private reset
 * sets these values to -1.
 */
package jp.zalvilio.silpheed_alternative.common;

final class SwipeTouchState {
	boolean active;

	long timestamp;

	float posX;

	float posY;

	float pressure;

	private void reset() {
		active = false;
		timestamp = 0;
		posX = -1f;
		posY = -1f;
		pressure = -1f;
	}
}
