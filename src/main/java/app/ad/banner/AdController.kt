package app.ad.banner

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import adnetwork.AdNetwork
import app.ad.BaseAdController
import app.effect.ui.AdDataFactory
import app.remote.config.RemoteConfig
import com.app.ad.core.source.AdFormat
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData

/**
 * Loads the ad of one ad position of the effect list. The networks are asked in the order of the module's
 * remote value ad_networks (all four by default), each for the formats of supportTypes (1: banner, image
 * and native, 2: video). The controller ends when lifeCycleProvider is destroyed.
 */
class AdController(
    context: Context,
    key: Int,
    moduleId: Int,
    name: String,
    private val factory: AdDataFactory,
    autoLoad: Boolean,
    lifeCycleProvider: LifecycleOwner? = null,
    private val supportTypes: Int = 3
) : BaseAdController(context, AdConfiguration(moduleId), autoLoad) {

    init {
        lifeCycleProvider?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroy()
        })
    }

    fun addCallback(callback: AdLoadCallback) {
        listeners.add(callback)
    }

    fun removeCallback(callback: AdLoadCallback) {
        listeners.remove(callback)
    }

    fun getLoadedAd(): AdData? = loaded

    override fun request(): AdData? {
        val formats = (if (supportTypes and 1 != 0) listOf(AdFormat.BANNER, AdFormat.IMAGE, AdFormat.NATIVE) else listOf()) +
            (if (supportTypes and 2 != 0) listOf(AdFormat.VIDEO) else listOf())
        val networks = RemoteConfig.get(context).getValue(configuration.moduleId, "ad_networks")
            ?.split(',')?.mapNotNull { n -> AdNetwork.Network.values().find { it.name == n.trim() } }
        return firstFill(networks ?: AdNetwork.Network.values().toList(), formats)?.let { factory.create(it) }
    }

    /** Shows the loaded ad in the container; false when there is none or no view takes its format. */
    fun showAd(container: FrameLayout?, params: FrameLayout.LayoutParams): Boolean {
        if (container == null) return false
        adWidthPx()?.let { params.width = it }
        return show(container, params)
    }
}
