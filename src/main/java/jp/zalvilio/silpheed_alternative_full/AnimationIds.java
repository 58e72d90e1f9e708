/*
 * Declares an empty final class with no fields, methods or constants.
 */
package jp.zalvilio.silpheed_alternative_full;

public final class AnimationIds
{
}
