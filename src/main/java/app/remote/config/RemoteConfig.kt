package app.remote.config

import android.content.Context

/** Stand-in for the remote config service: a value set under its key in the app's "remote_config" preferences, else null. */
class RemoteConfig private constructor(private val context: Context) {

    fun getValue(id: Int, key: String): String? =
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).all[key]?.toString()

    companion object {
        @JvmStatic
        fun get(context: Context) = RemoteConfig(context.applicationContext)
    }
}
