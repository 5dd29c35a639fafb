package app.ad

import app.remote.config.RemoteConfig
import com.syrovio.xeffect.App

/** Whether the ad-funded features are on: the remote value ad_switch is "1". */
object AdSwitch {
    @JvmStatic
    fun isOpen(): Boolean = RemoteConfig.get(App.getContext()).getValue(848, "ad_switch") == "1"
}
