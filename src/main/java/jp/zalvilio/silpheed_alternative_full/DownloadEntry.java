package jp.zalvilio.silpheed_alternative_full;

// File waiting to be downloaded
final class DownloadEntry
{
    /**
     * Built by enqueueDownload as the base URL plus fileName, which also names the saved file.
     */
    String url;
    String fileName;
    byte[] data;
}
