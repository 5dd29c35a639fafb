package app.ad.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import adnetwork.AdNetwork
import app.effect.ui.AdDataFactory
import app.remote.config.RemoteConfig
import com.app.ad.core.source.AdFormat
import com.nordelor.libcoolmoney.ad.adview.CommonAdView
import com.nordelor.libcoolmoney.ad.adview.InteractionFlowAdView
import common.base.util.DisplayUtil
import lib.ad.core.callback.AdLoadCallback
import lib.ad.core.config.AdConfiguration
import lib.ad.core.data.AdData
import java.lang.ref.WeakReference

/**
 * Loads the ad of one ad position from the ad network and shows it in a CommonAdView. The networks
 * are asked in the order of the module's remote value ad_networks (all four by default), each for the
 * formats of supportTypes (1: banner and image formats, 2: video). With autoLoad a closed ad is
 * followed by a new load. Results reach the callbacks on the main thread.
 */
class AdController(
    context: Context,
    key: Int,
    moduleId: Int,
    name: String,
    private val factory: AdDataFactory,
    private val autoLoad: Boolean,
    lifeCycleProvider: LifecycleOwner? = null,
    private val supportTypes: Int = 3
) {
    private val context = context.applicationContext
    private val configuration = AdConfiguration(moduleId)
    private val callbacks = mutableListOf<AdLoadCallback>()
    private val handler = Handler(Looper.getMainLooper())
    private var loadedAd: AdData? = null
    private var loading = false
    private var adWidth = 0f
    private var activity: WeakReference<Activity>? = null

    init {
        lifeCycleProvider?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroy()
        })
    }

    fun addCallback(callback: AdLoadCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: AdLoadCallback) {
        callbacks.remove(callback)
    }

    /** The ad's width in dp; 0 keeps the width of the layout params given to showAd. */
    fun setAdWidth(width: Float) {
        adWidth = width
    }

    fun getLoadedAd(): AdData? = loadedAd

    fun loadAd(activity: Activity) {
        this.activity = WeakReference(activity)
        if (loading) return
        loading = true
        handler.post {
            loading = false
            val ad = request()
            loadedAd = ad
            if (ad != null) callbacks.toList().forEach { it.onAdLoaded(listOf(ad), null) }
            else callbacks.toList().forEach { it.onAdFail(NO_FILL, "no fill", configuration) }
        }
    }

    private fun request(): AdData? {
        val formats = (if (supportTypes and 1 != 0) listOf(AdFormat.BANNER, AdFormat.IMAGE, AdFormat.NATIVE) else listOf()) +
            (if (supportTypes and 2 != 0) listOf(AdFormat.VIDEO) else listOf())
        val networks = RemoteConfig.get(context).getValue(configuration.moduleId, "ad_networks") ?: "GDT,TT,TT_NATIVE,KS"
        for (network in networks.split(',').mapNotNull { n -> AdNetwork.Network.values().find { it.name == n.trim() } }) {
            for (format in formats) {
                val source = AdNetwork.load(context, network, format) ?: continue
                return factory.create(source)
            }
        }
        return null
    }

    /** Adds a view showing the loaded ad to the container; false when there is none or no view takes its format. */
    fun showAd(container: FrameLayout?, params: FrameLayout.LayoutParams): Boolean {
        val ad = loadedAd ?: return false
        if (container == null) return false
        val view = CommonAdView(container.context)
        activity?.get()?.let { view.setActivity(it) }
        view.listener = object : InteractionFlowAdView.CloseListener {
            override fun onAdClose() {
                container.removeView(view)
                if (loadedAd === ad) loadedAd = null
                callbacks.toList().forEach { it.onAdClosed(configuration, ad) }
                if (autoLoad) activity?.get()?.let { loadAd(it) }
            }
        }
        ad.source.clickListener = { callbacks.toList().forEach { it.onAdClick(configuration, ad) } }
        if (!view.showAd(ad.source)) return false
        if (adWidth > 0) params.width = DisplayUtil.dp2px(context, adWidth)
        container.addView(view, params)
        return true
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        callbacks.clear()
        loadedAd = null
        loading = false
        activity = null
    }

    companion object {
        const val NO_FILL = 1
    }
}
