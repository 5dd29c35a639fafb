package lib.app.core.sdk.config

import android.content.Context
import com.syrovio.xeffect.App

/**
 * Stand-in for the remote counter config service: a value set under its key in the app's
 * "remote_config" preferences (an Int or a numeral String), else the caller's default.
 */
object CounterConfig {

    val instance get() = this

    fun getConfigValue(id: Int, key: String, default: Int): Int =
        when (val value = App.getContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE).all[key]) {
            is Int -> value
            is String -> value.toIntOrNull() ?: default
            else -> default
        }
}
