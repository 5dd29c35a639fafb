/*
 * Wraps one named SharedPreferences file. Writes go through apply, so the disk write is queued,
 * but a read right after already sees the new value in memory.
 */
package app.base.data.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences under one name and mode. */
public class SpStore {
    private final SharedPreferences prefs;

    public SpStore(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
