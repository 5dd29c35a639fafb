package app.ad

import app.remote.config.RemoteConfig
import com.syrovio.xeffect.App

/** The app's ad settings: the ad module its requests go to (remote value ad_module_id, else 1). */
class AdConfigManager private constructor() {

    val adModuleId: Int
        get() = RemoteConfig.get(App.getContext()).getValue(848, "ad_module_id")?.toIntOrNull() ?: 1

    companion object {
        private val instance = AdConfigManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
