/*
 * Holds process-wide static state: the current activity, the screen size and whether the package
 * is debuggable. It also has helpers for logging, debug toasts, dialogs, language choice, memory
 * info and timing. init must run before any helper that touches activity. It stores the activity
 * and compatibility object, then reads the package's ApplicationInfo to set debuggable, and that
 * flag gates the output of log and toast. The language helpers map labels to codes and back
 * through a LanguageList, and setLanguage applies a chosen code to the default Locale and the
 * activity's resources.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;
import java.util.Random;

import jp.zalvilio.silpheed_alternative_full.R;

/** General global data and utility functions */
public final class AppUtil
{
    public static final String version   = "v110";
    public static final String textMode  = "TEXT";
    public static final boolean enabled  = true;

    /**
     * Package-private so LanguageList and OkClickListener can read it; null until init runs.
     */
    static Activity activity;
    private static Compatibility compatibility;

    /**
     * Timestamps taken from SystemClock.uptimeMillis by updateUptimeA and updateUptimeB; zero
     * until the first update.
     */
    private static long uptimeA = 0;
    private static long uptimeB = 0;

    private static Random random = new Random();
    public  static int screenWidth        = 0;
    public  static int screenHeight       = 0;
    private static ApplicationInfo appInfo = null;
    private static PackageManager mgr      = null;
    /**
     * Set by init from FLAG_DEBUGGABLE; stays false if the package lookup fails.
     */
    public  static boolean debuggable      = false;
    public  static boolean verbose         = false;
    public  static final String lineSeparator = System.getProperty("line.separator");

    AppUtil()
    {
    }

    /**
     * Values are stored as given, with no range check, and handed back by getScreenWidth and
     * getScreenHeight.
     */
    public static void setScreenSize(int width, int height)
    {
        screenWidth  = width;
        screenHeight = height;
    }

    public static void init(Activity act, Compatibility compat)
    {
        activity = act;
        compatibility = compat;
        mgr = activity.getPackageManager();
        // If NameNotFoundException is thrown, appInfo stays null and debuggable keeps its earlier
        // value.
        try
        {
            appInfo = mgr.getApplicationInfo(activity.getPackageName(), 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE)
            {
                debuggable = true;
            }
            else
            {
                debuggable = false;
            }
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }
    } // init

    /**
     * Writes at warning level only when debuggable, so non-debuggable builds log nothing.
     */
    public static void log(String message)
    {
        if (AppUtil.debuggable)
        {
            Log.w("Silpheed", message);
        }
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    /**
     * Starts from the first entry's code and scans the whole list, so the last matching label wins
     * and an unknown label falls back to the first code. For example, with entries ("en", A) and
     * ("ja", B), label B gives "ja" and label C gives "en". An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public static String getLanguageCode(String languageStr, LanguageList languageList)
    {
        String code = ((LanguageEntry)languageList.languages.get(0)).code;
        for (int i = 0; i < languageList.languages.size(); i++)
        {
            if (languageStr.equals(((LanguageEntry)languageList.languages.get(i)).label))
            {
                code = ((LanguageEntry)languageList.languages.get(i)).code;
            }
        } // for
        AppUtil.log("getLanguage:" + code);
        return code;
    } // getLanguageCode

    /**
     * Mirror of getLanguageCode: it looks up a code and returns its label, falling back to the
     * first entry's label.
     */
    public static String getLanguageName(String code, LanguageList languageList)
    {
        String name = ((LanguageEntry)languageList.languages.get(0)).label;
        for (int i = 0; i < languageList.languages.size(); i++)
        {
            if (code.equals(((LanguageEntry)languageList.languages.get(i)).code))
            {
                name = ((LanguageEntry)languageList.languages.get(i)).label;
            }
        } // for
        AppUtil.log("getLanguageName:" + name);
        return name;
    } // getLanguageName

    /**
     * The OK button's listener sets RESULT_OK on the activity; titles and messages are string
     * resource ids.
     */
    private static void showInfoDialog(int title, int msg)
    {
        String titleStr = activity.getString(title);
        String msgStr   = activity.getString(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleStr);
        builder.setMessage(msgStr);
        builder.setPositiveButton(activity.getString(R.string.Ok),
                                  new OkClickListener());
        builder.create();
        builder.show();
    }

    /**
     * Pressing Exit ends the process through ExitClickListener.
     */
    private static void showExitDialog(int title, int msg)
    {
        String titleStr = activity.getString(title);
        String msgStr   = activity.getString(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleStr);
        builder.setMessage(msgStr);
        builder.setPositiveButton(activity.getString(R.string.Exit), new ExitClickListener());
        builder.create();
        builder.show();
    }

    /**
     * Shown only when debuggable, and the text is logged as well.
     */
    public static void toast(String str)
    {
        if (debuggable)
        {
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            AppUtil.log("<Toast>" + str);
        }
    }

    public static int getScreenHeight()
    {
        return screenHeight;
    }

    /**
     * Returns 0 to range-1; a range of zero or less makes Random throw IllegalArgumentException.
     */
    private static int nextRandom(int range)
    {
        return random.nextInt(range);
    }

    /**
     * Sets the default Locale and updates the base context's resource configuration, so later
     * getString calls resolve in that language. The argument is a code such as those held in
     * LanguageList.
     */
    public static void setLanguage(String language)
    {
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        Context context = activity.getBaseContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(config, dm);
    }

    /**
     * Reads the default Locale, so after setLanguage it returns the chosen language, not the
     * device one.
     */
    public static String getSystemLanguage()
    {
        String language;
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        AppUtil.log("" + language);
        return language;
    }

    private static String getMemoryInfo2()
    {
        // Bytes are shown in KB by integer division, e.g. 1,500,000 bytes shows as 1464KB.
        ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
        ActivityManager m = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        m.getMemoryInfo(minfo);

        //ＫＢ単位で表示
        String str = "" +
         "MemInfo : " +
         "avaiableMem=" + minfo.availMem / 1024 + "KB" +
         " :lowMemory?=" + minfo.lowMemory +
         " :threshold =" + minfo.threshold / 1024 + "KB";

        AppUtil.log(str);
        return str;
    } // getMemoryInfo2

    private static long updateUptimeA()
    {
        AppUtil.uptimeA = SystemClock.uptimeMillis();
        return AppUtil.uptimeA;
    }

    private static long getUptimeA()
    {
        return AppUtil.uptimeA;
    }

    private static long updateUptimeB()
    {
        AppUtil.uptimeB = SystemClock.uptimeMillis();
        return AppUtil.uptimeB;
    }

    private static long getUptimeB()
    {
        return AppUtil.uptimeB;
    }

    public static long getUptimeMillis()
    {
        return SystemClock.uptimeMillis();
    }

    /**
     * True if any one of these holds: the package name matches, the package is debuggable, or the
     * device model equals one of two listed values.
     */
    public static boolean isDebugEnvironment()
    {
        return activity.getPackageName().equals("jp.zalvilio.silpheed_alternative_full") ||
               debuggable                                    ||
               Build.MODEL.equals("SBM003SH")                ||
               Build.MODEL.equals("SBM005SH");
    }

    /**
     * Logs both the device and model names but returns only the model.
     */
    public static String getDeviceInfo()
    {
        log("Device:" + Build.DEVICE);
        log("Model :" + Build.MODEL );
        return Build.MODEL;
    }

    public static void doNothing()
    {
    }

  /**
    Always returns false.
    */
    public static boolean isDemoBuild()
    {
        return false;
    }

    public static boolean isDebuggable()
    {
        return debuggable;
    }
}
