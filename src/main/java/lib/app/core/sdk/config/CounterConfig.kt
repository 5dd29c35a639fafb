package lib.app.core.sdk.config

import app.remote.config.RemoteConfig
import com.syrovio.xeffect.App

/** Stand-in for the remote counter config service: the remote config's value under its key as a number, else the caller's default. */
object CounterConfig {

    val instance get() = this

    fun getConfigValue(id: Int, key: String, default: Int): Int =
        RemoteConfig.get(App.getContext()).getValue(id, key)?.toIntOrNull() ?: default
}
