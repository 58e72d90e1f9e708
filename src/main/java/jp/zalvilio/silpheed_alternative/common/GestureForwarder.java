/*
 * Passes gestures found by an Android GestureDetector to native handlers on the main activity
 * class. Double tap, down, fling and long press are forwarded with the down time and coordinates,
 * but only while the activity's isRunningActivity_ flag is set. The other callbacks simply defer
 * to the base class. Every callback still calls or returns the superclass method, so the
 * detector's own result is unchanged by forwarding.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
	final SilpheedAlternativeMain activity;

	GestureForwarder(SilpheedAlternativeMain activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (activity.isRunningActivity_) {
			SilpheedAlternativeMain.NtvActivityDoubleTap(e.getDownTime(), e.getX(), e.getY());
		}
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		return super.onDoubleTapEvent(e);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		if (activity.isRunningActivity_) {
			SilpheedAlternativeMain.NtvActivityDown(e.getDownTime(), e.getX(), e.getY());
		}
		return super.onDown(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (activity.isRunningActivity_) {
			// In a fling, e1 is the down event that began the gesture and e2 is the final move, so
			// the start point and down time come from e1 and the end point from e2.
			SilpheedAlternativeMain.NtvActivityFling(e1.getDownTime(), e1.getX(), e1.getY(),
					e2.getX(), e2.getY(), velocityX, velocityY);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (activity.isRunningActivity_) {
			SilpheedAlternativeMain.NtvActivityLongPress(e.getDownTime(), e.getX(), e.getY());
		}
		
		super.onLongPress(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}
}
