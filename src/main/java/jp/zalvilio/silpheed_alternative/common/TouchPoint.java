/*
 * Snapshot of one pointer's position and pressure taken from a MotionEvent.
 */
package jp.zalvilio.silpheed_alternative.common;

public final class TouchPoint
{
    public float x;
    public float y;
    public float pressure;
}
