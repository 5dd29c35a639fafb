package lib.tools.android.helper

import android.content.Context
import android.content.SharedPreferences
import lib.common.base.util.CommonUtils

/** The app's default preferences; commit writes at once, otherwise in the background. */
class PreferenceHelper private constructor(private val prefs: SharedPreferences) {

    companion object {
        fun getInstance(context: Context) = PreferenceHelper(CommonUtils.prefs(context))
    }

    fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        val editor = prefs.edit().putBoolean(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
