/*
 * Declares a final class holding the single int constant LAYOUT_ID.
 */
package jp.zalvilio.silpheed_alternative_full;

public final class LayoutIds
{
    public static final int LAYOUT_ID = 0x7f030000;
}
