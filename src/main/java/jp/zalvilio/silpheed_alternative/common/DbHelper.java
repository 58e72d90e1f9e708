package jp.zalvilio.silpheed_alternative.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The settings database behind Db: one table of key/value text pairs.
 */
final class DbHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "silpheed_alternative.db";
    /**
     * Raising this calls onUpgrade, which leaves the existing table unchanged.
     */
    private static final int DB_VERSION = 1;

    DbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // key is the primary key, so each setting has a single row, which writeValue's REPLACE
        // depends on.
        db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * Returns the value stored under key, or "" when there is none.
     */
    static String readValue(SQLiteDatabase db, String key)
    {
        Cursor c = db.rawQuery("SELECT value FROM settings WHERE key = ?", new String[] {key});
        try
        {
            // A missing key and a stored empty string read back the same.
            return c.moveToFirst() ? c.getString(0) : "";
        }
        finally
        {
            // The cursor is closed even when reading fails.
            c.close();
        }
    }

    /**
     * Stores value under key, replacing any earlier value.
     */
    static void writeValue(SQLiteDatabase db, String key, String value)
    {
        // A null value breaks the NOT NULL rule and the statement fails.
        db.execSQL("INSERT OR REPLACE INTO settings (key, value) VALUES (?, ?)", new Object[] {key, value});
    }
}
