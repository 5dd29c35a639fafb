package lib.ad.core.callback

import lib.ad.core.config.AdConfiguration
import lib.ad.core.listener.AdEventListener

/** An ad listener that also hears why a load failed. */
interface AdLoadCallback : AdEventListener {
    fun onAdFail(code: Int, message: String?, configuration: AdConfiguration) {}
}
