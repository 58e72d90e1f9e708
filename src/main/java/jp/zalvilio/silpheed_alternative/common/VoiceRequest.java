/*
 * One voice-channel command: the channel index, an optional file name, and stop or fade-out flags;
 * any field left unset keeps its default.
 */
package jp.zalvilio.silpheed_alternative.common;

final class VoiceRequest
{
    String name    = "";
    int index      = 0;
    boolean fadeOut = false;
    boolean stop    = false;

    private void reset()
    {
        this.name    = "";
        this.index   = 0;
        this.fadeOut = false;
        this.stop    = false;
    }
}
