package app.ad.controller

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import adnetwork.AdNetwork
import com.app.ad.core.source.AdFormat
import com.app.ad.core.source.AdSource
import com.nordelor.libcoolmoney.ad.adview.CommonAdView
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import common.base.util.DisplayUtil
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import lib.ad.core.listener.AdEventListener
import java.lang.ref.WeakReference

/**
 * Loads the dialog ads of one ad position from the ad network and shows them in a CommonAdView.
 * adStyle picks the formats as bits (1: video, 2: large image and banner, 4: native); a splash controller
 * asks the open-screen network (TT) only, others every network. At most popCountProvider() ads are
 * shown; with autoLoad a closed ad is followed by a new load. Results reach the listeners on the main thread.
 */
class AdController(
    context: Context,
    key: Int,
    sceneId: Int,
    private val popCountProvider: (() -> Int)? = null,
    private val autoLoad: Boolean = false,
    private val isSplash: Boolean = false,
    activity: Activity? = null,
    private val adStyle: Int = 1
) {
    private val context = context.applicationContext
    private val configuration = AdConfiguration(sceneId)
    private val listeners = mutableListOf<AdEventListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var activityRef = WeakReference(activity)
    private var loadedAd: AdData? = null
    private var loading = false
    private var shownCount = 0
    private var adWidth = 0f

    fun addAdListener(listener: AdEventListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    fun removeAdListener(listener: AdEventListener?) {
        listeners.remove(listener)
    }

    /** The width in dp of an ad that showAd adds; 0 fills the container. */
    fun setAdWidth(width: Float) {
        adWidth = width
    }

    fun getAdData(): AdSource? = loadedAd?.source

    fun loadAd(activity: Activity) {
        activityRef = WeakReference(activity)
        if (loading) return
        loading = true
        handler.post {
            loading = false
            loadedAd = request()
            val ad = loadedAd
            listeners.toList().forEach {
                if (ad != null) it.onAdLoaded(listOf(ad), null)
                else (it as? AdLoadCallback)?.onAdFail(NO_FILL, "no fill", configuration)
            }
        }
    }

    private fun request(): AdData? {
        val formats = (if (adStyle and 1 != 0) listOf(AdFormat.VIDEO) else listOf()) +
            (if (adStyle and 2 != 0) listOf(AdFormat.IMAGE, AdFormat.BANNER) else listOf()) +
            (if (adStyle and 4 != 0) listOf(AdFormat.NATIVE, AdFormat.EXPRESS) else listOf())
        val networks = if (isSplash) listOf(AdNetwork.Network.TT) else AdNetwork.Network.values().toList()
        for (network in networks) {
            for (format in formats) {
                val source = AdNetwork.load(context, network, format) ?: continue
                return AdData(source)
            }
        }
        return null
    }

    /** Shows the loaded ad in the container, bound to host; false when there is none, the limit is reached or no view takes it. */
    fun showAd(container: ViewGroup, host: Activity): Boolean {
        activityRef = WeakReference(host)
        val width = if (adWidth > 0) DisplayUtil.dp2px(context, adWidth) else ViewGroup.LayoutParams.MATCH_PARENT
        return show(container, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun addAdView(container: ViewGroup?, params: FrameLayout.LayoutParams) {
        if (container != null) show(container, params)
    }

    private fun show(container: ViewGroup, params: FrameLayout.LayoutParams): Boolean {
        val ad = loadedAd ?: return false
        if (popCountProvider != null && shownCount >= popCountProvider.invoke()) return false
        val view = CommonAdView(container.context)
        activityRef.get()?.let { view.setActivity(it) }
        view.listener = object : InteractionFlowAdView.CloseListener {
            override fun onAdClose() {
                container.removeView(view)
                if (loadedAd === ad) loadedAd = null
                listeners.toList().forEach { it.onAdClosed(configuration, ad) }
                if (autoLoad) activityRef.get()?.let { loadAd(it) }
            }
        }
        ad.source.clickListener = { listeners.toList().forEach { it.onAdClick(configuration, ad) } }
        if (!view.showAd(ad.source)) {
            listeners.toList().forEach { it.onAdFailed(configuration, ad) }
            return false
        }
        container.removeAllViews()
        container.addView(view, params)
        shownCount++
        return true
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        loadedAd = null
        loading = false
    }

    companion object {
        const val NO_FILL = 1
    }
}
