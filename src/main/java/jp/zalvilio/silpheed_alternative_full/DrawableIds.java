/*
 * Declares a final class holding the single int constant DRAWABLE_ID.
 */
package jp.zalvilio.silpheed_alternative_full;

public final class DrawableIds
{
    public static final int DRAWABLE_ID = 0x7f020000;
}
