/*
 * Keeps a map from pointer id to the latest TouchPoint for multi-touch events. handleEvent
 * refreshes every pointer on down and move events and removes the lifted pointer on up events,
 * returning the masked action. updatePointers puts a new TouchPoint object for each pointer on
 * every event, replacing the old one.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.view.MotionEvent;

import java.util.Hashtable;

public final class TouchTracker
{
    /**
     * Keys are autoboxed Integer pointer ids.
     */
    public Hashtable pointers = new Hashtable();
    public TouchTracker()
    {
    }

    private int handleEvent(final MotionEvent event)
    {
        final int action = event.getAction();

        // Masking removes the pointer-index bits so secondary down and up events match their case
        // labels.
        int maskedAction = action & MotionEvent.ACTION_MASK;
        switch(maskedAction)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
            {
                updatePointers(event);
                break;
            }

            // ACTION_UP is the last pointer leaving, so only index 0's id is removed.
            case MotionEvent.ACTION_UP:
            {
                pointers.remove(event.getPointerId(0));
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            {
                // Positions are refreshed first, then the lifting pointer, taken from the action's
                // index bits, is removed.
                updatePointers(event);
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                 >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                pointers.remove(event.getPointerId(pointerIndex));
                break;
            }
        } /* switch ( event . getAction() ) */

        // Other actions, such as cancel, leave the map unchanged.
        return maskedAction;
    } //handleEvent

    public final void updatePointers(final MotionEvent event)
    {
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; ++i)
        {
            int id = event.getPointerId(i);
            final TouchPoint p = new TouchPoint();
            p.x = event.getX(i);
            p.y = event.getY(i);
            p.pressure = event.getPressure(i);
            pointers.put(id, p);
        }
    }
}
