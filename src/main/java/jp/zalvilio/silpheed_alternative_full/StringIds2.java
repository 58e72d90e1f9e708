package jp.zalvilio.silpheed_alternative_full;

public final class StringIds2
{
    public static final int STRING_ID_PRIMARY = 0x7f050001;
    public static final int STRING_ID_SECONDARY = 0x7f050000;
}
