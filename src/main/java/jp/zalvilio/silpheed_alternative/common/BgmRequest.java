/*
 * One decoded BGM command: the track name, the repeat point, and the stop and fade-out flags.
 */
package jp.zalvilio.silpheed_alternative.common;

final class BgmRequest
{
    String  name        = "";
    int     repeatPoint = 0;
    boolean fadeOut     = false;
    boolean stop        = false;
}
