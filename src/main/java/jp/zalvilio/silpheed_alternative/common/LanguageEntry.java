/*
 * Pairs a language code with the display label shown for it.
 */
package jp.zalvilio.silpheed_alternative.common;

final class LanguageEntry
{
    public String code;
    public String label;

    public LanguageEntry(String code, String label)
    {
        this.code  = code;
        this.label = label;
    }
}
