/*
 * Reads and writes boolean flags in the preferences file named after the package plus
 * "_preferences", with each write applied asynchronously, and joins paths through File.
 */
package lib.common.base.util

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/** Flags in the app's default preferences, and path joining. */
object CommonUtils {

    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    fun getBoolean(context: Context, key: String, default: Boolean): Boolean = prefs(context).getBoolean(key, default)

    /**
     * Example: ("/data", "a.jpg") gives /data/a.jpg.
     */
    fun buildPath(dir: String, name: String): String = File(dir, name).path
}
