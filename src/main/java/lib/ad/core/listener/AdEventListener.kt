package lib.ad.core.listener

import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData

/** What an ad controller reports about its ads; each callback is optional. */
interface AdEventListener {
    fun onAdLoaded(list: List<AdData>?, e: Exception?) {}
    fun onAdFailed(configuration: AdConfiguration, data: AdData) {}
    fun onAdClick(configuration: AdConfiguration, data: AdData) {}
    fun onAdClosed(configuration: AdConfiguration, data: AdData) {}
}
