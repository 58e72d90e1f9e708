/*
 * Records one drag: its start and end points, time, pointer count and an active flag.
 */
package jp.zalvilio.silpheed_alternative.common;

final class DragTouchState {
	boolean active;

	long timestamp;

	float startX;

	float startY;

	float endX;

	float endY;

	int pointerCount;

	final void reset() {
		// This also points TouchInput.secondaryTouch at this object, so after primaryTouch is
		// reset both fields name the same instance.
		TouchInput.secondaryTouch = this;
	
		active = false;
		timestamp = 0;
		startX = -1f;
		startY = -1f;
		endX = -1f;
		endY = -1f;
		pointerCount = 0;
	}
}
