package jp.zalvilio.silpheed_alternative_full;

// Downloaded archive waiting to be extracted
final class PendingInstall
{
    /**
     * File name under the storage base path that extractArchive opens.
     */
    String archiveName;
}
