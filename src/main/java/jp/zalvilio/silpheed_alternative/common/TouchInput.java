/*
 * Holds process-wide touch state as static records: one per gesture kind, plus two drag records.
 * Each setter marks its record active and copies in the values; each getter returns its record
 * only while it is active, and null otherwise. resetAll returns every record except secondaryTouch
 * to the inactive state, with positions at -1 and times and velocities at zero, and clearTouches
 * also resets secondaryTouch. The records are plain mutable objects with no synchronization.
 */
package jp.zalvilio.silpheed_alternative.common;

public final class TouchInput {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_TOUCH = 1;
	public static DragTouchState primaryTouch = new DragTouchState();
	/**
	 * Second drag record, returned by getActiveTouch when primaryTouch is inactive.
	 * DragTouchState.reset reassigns this field to whichever drag record was reset.
	 */
	public static DragTouchState secondaryTouch = new DragTouchState();
	public static PointTouchState pointTouch = new PointTouchState();
	public static SwipeTouchState swipeTouch = new SwipeTouchState();
	public static TapTouchState tapTouch = new TapTouchState();
	public static FlickTouchState flickTouch = new FlickTouchState();
	public static MoveTouchState moveTouch = new MoveTouchState();
	public static HoldTouchState holdTouch = new HoldTouchState();

	TouchInput() {}
	
	public static void clearTouches() {
		// resetAll resets primaryTouch first, which points secondaryTouch at primaryTouch, so this
		// call resets that same object again.
		resetAll();
		secondaryTouch.reset();
	}

	private static void setPointTouch(float x, float y, float z) {
		pointTouch.active = true;
		pointTouch.posX = x;
		pointTouch.posY = y;
		pointTouch.posZ = z;
	}

	private static void setSwipeTouch(float x, float y, float p) {
		swipeTouch.active = true;
		swipeTouch.posX = x;
		swipeTouch.posY = y;
		swipeTouch.pressure = p;
	}

	private static void setTapTouch(long timestamp, float x, float y) {
		tapTouch.active = true;
		tapTouch.timestamp = timestamp;
		tapTouch.posX = x;
		tapTouch.posY = y;
	}

	private static void setFlickTouch(long timestamp, float startX, float startY, float endX, float endY, float velocityX, float velocityY) {
		flickTouch.active = true;
		flickTouch.timestamp = timestamp;
		flickTouch.startX = startX;
		flickTouch.startY = startY;
		flickTouch.endX = endX;
		flickTouch.endY = endY;
		flickTouch.velocityX = velocityX;
		flickTouch.velocityY = velocityY;
	}

	private static void setMoveTouch(long timestamp, float x, float y) {
		moveTouch.active = true;
		moveTouch.timestamp = timestamp;
		moveTouch.posX = x;
		moveTouch.posY = y;
	}

	private static void setHoldTouch(long timestamp, float x, float y) {
		holdTouch.active = true;
		holdTouch.timestamp = timestamp;
		holdTouch.posX = x;
		holdTouch.posY = y;
	}

	/**
	 * Only primaryTouch is written here; secondaryTouch is left as it is.
	 */
	private static void setDragTouch(long timestamp, float startX, float startY, float endX, float endY, int pointerCount) {
		primaryTouch.active = true;
		primaryTouch.timestamp = timestamp;
		primaryTouch.startX = startX;
		primaryTouch.startY = startY;
		primaryTouch.endX = endX;
		primaryTouch.endY = endY;
		primaryTouch.pointerCount = pointerCount;
	}
	
	/**
	 * The other records' reset methods are private to their own classes, so their fields are
	 * cleared inline here with the same values those methods use.
	 */
	public static void resetAll() {
		primaryTouch.reset();

		pointTouch.active = false;
		pointTouch.timestamp = 0;
		pointTouch.posX = -1f;
		pointTouch.posY = -1f;
		pointTouch.posZ = -1f;
		
		swipeTouch.active = false;
		swipeTouch.timestamp = 0;
		swipeTouch.posX = -1f;
		swipeTouch.posY = -1f;
		swipeTouch.pressure = -1f;
		
		holdTouch.active = false;
		holdTouch.timestamp = 0;
		holdTouch.posX = -1f;
		holdTouch.posY = -1f;
		
		flickTouch.active = false;
		flickTouch.timestamp = 0;
		flickTouch.startX = -1f;
		flickTouch.startY = -1f;
		flickTouch.endX = -1f;
		flickTouch.endY = -1f;
		flickTouch.velocityX = 0f;
		flickTouch.velocityY = 0f;
		
		moveTouch.active = false;
		moveTouch.timestamp = 0;
		moveTouch.posX = -1f;
		moveTouch.posY = -1f;
		
		tapTouch.active = false;
		tapTouch.timestamp = 0;
		tapTouch.posX = -1f;
		tapTouch.posY = -1f;
	}

	private static PointTouchState getPointTouch() {
		// A null result means there is no pending point touch, either because the record is
		// inactive or because the field holds null.
		if ((pointTouch == null) || !pointTouch.active) {
			return null;
		}
		
		return pointTouch;
	}

	private static TapTouchState getTapTouch() {
		if ((tapTouch == null) || !tapTouch.active) {
			return null;
		}

		return tapTouch;
	}

	private static FlickTouchState getFlickTouch() {
		if ((flickTouch == null) || !flickTouch.active) {
			return null;
		}

		return flickTouch;
	}
	
	private static SwipeTouchState getSwipeTouch() {
		if ((swipeTouch == null) || !swipeTouch.active) {
			return null;
		}
		
		return swipeTouch;
	}

	private static HoldTouchState getHoldTouch() {
		if ((holdTouch == null) || !holdTouch.active) {
			return null;
		}
		
		return holdTouch;
	}
	
	/**
	 * Prefers primaryTouch: if both drag records are active, primaryTouch is returned. When
	 * primaryTouch is null, the method logs and returns null without checking secondaryTouch.
	 * After a reset, both fields name one object, so an inactive primary also means null here.
	 */
	private static DragTouchState getActiveTouch() {
		if (primaryTouch != null) {
			if (primaryTouch.active) {
				return primaryTouch;
			}
			
			if (secondaryTouch.active) {
				return secondaryTouch;
			}
		}
		else {
			AppUtil.log("Touch NULL");
		}
		
		return null;
	}

	private static MoveTouchState getMoveTouch() {
		if ((moveTouch == null) || !moveTouch.active) {
			return null;
		}

		return moveTouch;
	}
}
