package app.ad.controller

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import adnetwork.AdNetwork
import app.ad.BaseAdController
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdSource
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import lib.ad.core.listener.AdEventListener
import java.lang.ref.WeakReference

/**
 * Loads the dialog ads of one ad position. adStyle picks the formats as bits (2: large image and banner,
 * 4: native); a splash controller asks the open-screen network (TT) only, others every network.
 * At most popCountProvider() ads are shown.
 */
class AdController(
    context: Context,
    key: Int,
    sceneId: Int,
    private val popCountProvider: () -> Int,
    autoLoad: Boolean,
    private val isSplash: Boolean,
    activity: Activity,
    private val adStyle: Int
) : BaseAdController(context, AdConfiguration(sceneId), autoLoad) {
    private var shownCount = 0

    fun addAdListener(listener: AdEventListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    fun removeAdListener(listener: AdEventListener?) {
        listeners.remove(listener)
    }

    fun getAdData(): AdSource? = loaded?.source

    override fun request(): AdData? {
        val formats = (if (adStyle and 2 != 0) listOf(AdFormat.IMAGE, AdFormat.BANNER) else listOf()) +
            (if (adStyle and 4 != 0) listOf(AdFormat.NATIVE, AdFormat.EXPRESS) else listOf())
        val networks = if (isSplash) listOf(AdNetwork.Network.TT) else AdNetwork.Network.values().toList()
        return firstFill(networks, formats)?.let { AdData(it) }
    }

    /** Shows the loaded ad in the container, bound to host; false when there is none, the limit is reached or no view takes it. */
    fun showAd(container: ViewGroup, host: Activity): Boolean {
        activity = WeakReference(host)
        val width = adWidthPx() ?: ViewGroup.LayoutParams.MATCH_PARENT
        return showCounted(container, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun addAdView(container: ViewGroup?, params: FrameLayout.LayoutParams) {
        if (container != null) showCounted(container, params)
    }

    private fun showCounted(container: ViewGroup, params: FrameLayout.LayoutParams): Boolean {
        if (shownCount >= popCountProvider()) return false
        if (!show(container, params)) return false
        shownCount++
        return true
    }
}
