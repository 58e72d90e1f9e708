/*
 * Manages one directory per app version under the external storage root. The path is built once
 * from the storage root, the app folder name and AppUtil.version. ensureDirectory checks the mount
 * state, creates the directory when it is absent while recording that in dirCreated, then
 * refreshes currentPath. readFile and writeFile resolve names against basePath. They return null
 * or false instead of throwing when storage is unmounted or I/O fails. hasEnoughSpace compares the
 * free space on the root volume with a fixed floor.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExternalStorage
{
    private static final String appName = "SilpheedAlternative";
    /**
     * 1024 × 1024 × 200 = 209,715,200 bytes, the free space hasEnoughSpace requires.
     */
    private static final long minFreeBytes = 1024L * 1024L * 200L;
    public static final String storagePrefix = "storage/";
    /**
     * Computed once at class initialization, so a later change of the storage root is not
     * reflected here.
     */
    private static final String basePath = Environment.getExternalStorageDirectory().toString() +
                                           "/" + ExternalStorage.appName +
                                           "/" + AppUtil.version;

    private static String currentPath = null;
    /**
     * True only when the last ensureDirectory or createDirectory call made the directory itself,
     * rather than finding it already there.
     */
    private static boolean dirCreated = false;

    ExternalStorage()
    {
    }

    /**
     * Returns true only when storage is mounted, the directory exists or was just created, and
     * refreshPath succeeds. dirCreated is cleared first so a failed call never leaves it set.
     */
    public static boolean ensureDirectory()
    {
        boolean result = false;
        ExternalStorage.dirCreated = false;
        if (isMounted())
        {
            File dir = new File(ExternalStorage.basePath);
            result = dir.exists();
            if (!result)
            {
                result = dir.mkdirs();
                AppUtil.log(dir.toString() + " create:" + String.valueOf(result));
                ExternalStorage.dirCreated = true;
            }
            // mkdirs failed, so nothing was created and the flag is cleared again.
            if (!result)
            {
                ExternalStorage.dirCreated = false;
            }
        }
        // When unmounted or creation failed, result is false and the path refresh is skipped.
        if (result)
        {
            result = refreshPath();
        }
        return result;
    }

    /**
     * Does not check the mount state; an unmounted volume simply reports false.
     */
    public static boolean fileExists(final String filename)
    {
        String path = ExternalStorage.basePath + "/" + filename;
        File   file = new File(path);

        return file.exists();
    }

    /**
     * Same check as fileExists, but against any directory the caller names.
     */
    public static boolean fileExistsIn(final String path, final String filename)
    {
        String fullPath = path + "/" + filename;
        File   file = new File(fullPath);

        return file.exists();
    }

    /**
     * Returns true when storage is mounted and the write went through.
     */
    private static boolean writeFile(final String filename, final byte[] content)
    {
        boolean result = false;

        if (ExternalStorage.isMounted())
        {
            File file = null;
            try
            {
                file = new File(ExternalStorage.basePath, filename);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return result;
            }

            // try-with-resources closes the stream on success and on error; an existing file is
            // overwritten.
            try (final FileOutputStream fos = new FileOutputStream(file))
            {
                fos.write(content);
                result = true;
            }
            catch (IOException e)
            {
                AppUtil.log("ExternalStorage:Error writing:" + file + e);
            }
        }
        return result;
    }

    public static String getAppName()
    {
        return ExternalStorage.appName;
    }

    /**
     * Returns null when storage is unmounted or opening or reading throws IOException.
     */
    public static byte[] readFile(final String filename)
    {
        byte[] contents = null;

        if (ExternalStorage.isMounted())
        {
            File file = null;
            try
            {
                file = new File(ExternalStorage.basePath, filename);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return contents;
            }

            try (final InputStream is = new FileInputStream(file))
            {
                // The buffer is sized from available() and filled with a single read call.
                contents = new byte[is.available()];
                is.read(contents);
            }
            catch (IOException e)
            {
                AppUtil.log("ExternalStorage:Error reading:" + file + e);
            }
        }
        return contents;
    }

    public static boolean isMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Clears currentPath before the lookup, so it stays null if the lookup throws.
     */
    public static boolean refreshPath()
    {
        boolean result = false;
        if (isMounted())
        {
            ExternalStorage.currentPath = null;
            try
            {
                ExternalStorage.currentPath = Environment.getExternalStorageDirectory().toString();
                AppUtil.log("getPath:" + ExternalStorage.currentPath);
                result = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getBasePath()
    {
        return ExternalStorage.basePath;
    }

    public static String getDirPath()
    {
        return ExternalStorage.basePath;
    }

    /**
     * Defaults to true when the root directory is null. Sizes are multiplied as longs, e.g.
     * 4096-byte blocks × 60,000 available = 245,760,000 bytes, which passes the 209,715,200 floor.
     */
    public static boolean hasEnoughSpace()
    {
        boolean result = true;
        File path = Environment.getExternalStorageDirectory();
        if (path != null)
        {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long availableBytes = blockSize * availableBlocks;
            result = availableBytes >= ExternalStorage.minFreeBytes;
        }
        return result;
    }

    /**
     * Same creation steps as ensureDirectory, without the path refresh.
     */
    private static boolean createDirectory()
    {
        boolean created = false;
        ExternalStorage.dirCreated = false;
        if (isMounted())
        {
            File dir = new File(ExternalStorage.basePath);
            created = dir.exists();
            if (!created)
            {
                created = dir.mkdirs();
                AppUtil.log(dir.toString() + " create:" + String.valueOf(created));
                ExternalStorage.dirCreated = true;
            }
            if (!created)
            {
                ExternalStorage.dirCreated = false;
            }
        }
        return created;
    }

    private static boolean wasCreated()
    {
        return ExternalStorage.dirCreated;
    }

    private static String getCurrentPath()
    {
        return ExternalStorage.currentPath;
    }

    private static String getExternalPath()
    {
        return Environment.getExternalStorageDirectory().toString();
    }
}
