package lib.common.base.util

import android.content.Context
import java.io.File

/** Flags in the app's default preferences, and path joining. */
object CommonUtils {

    fun putBoolean(context: Context, key: String, value: Boolean) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()

    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getBoolean(key, default)

    fun buildPath(dir: String, name: String): String = File(dir, name).path
}
