/*
 * Records one flick: its start and end points, velocities, time and active flag. The private reset
 * sets positions to -1 and velocities to zero.
 */
package jp.zalvilio.silpheed_alternative.common;

final class FlickTouchState {
	boolean active;

	long timestamp;

	float startX;

	float startY;

	float endX;

	float endY;

	float velocityX;

	float velocityY;

	private void reset() {
		active = false;
		timestamp = 0;
		startX = -1f;
		startY = -1f;
		endX = -1f;
		endY = -1f;
		velocityX = 0f;
		velocityY = 0f;
	}
}
